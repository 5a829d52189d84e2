/*
 * Exercises the report downloads inside a simulated ZK execution built from dynamic proxies and
 * captures each Media that reaches the desktop in downloads. @Before installs the execution for
 * the current thread and @After removes it, so each test starts with an empty list. The report is
 * compiled twice from the same jrxml, once to an object and once to bytes, so that both download
 * methods can be reached.
 */
package draritor.va.core.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.util.StreamUtils;
import org.zkoss.util.media.Media;
import org.zkoss.zk.au.AuResponse;
import org.zkoss.zk.ui.Desktop;
import org.zkoss.zk.ui.Execution;
import org.zkoss.zk.ui.sys.ExecutionsCtrl;
import org.zkoss.zk.ui.sys.UiEngine;
import org.zkoss.zk.ui.sys.WebAppCtrl;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

/**
 * Runs the downloads in a stand-in ZK execution (no browser): Filedownload.save hands the file to
 * the desktop, which this test records.
 */
public class ReportUtilsTest {

	/**
	 * Filled by getDownloadMediaURI in call order, so index 0 is the first download.
	 */
	private final List<Media> downloads = new ArrayList<Media>();

	@Before
	public void inZkExecution() {
		// Slots: 0 is the Execution, 1 the Desktop, and 2 one object that serves as WebAppCtrl,
		// WebApp and UiEngine. The handler reads the slots only when called, so they can be filled
		// after it is created.
		final Object[] zk = new Object[3];
		InvocationHandler handler = (proxy, method, args) -> {
			switch (method.getName()) {
			case "getDesktop": return zk[1];
			case "getWebApp": return zk[2];
			case "getUiEngine": return zk[2];
			case "addResponse": return ((AuResponse) args[0]).getEncodedData(); // asks the desktop for the download URL
			case "getDownloadMediaURI": downloads.add((Media) args[0]); return "/download";
			default: return null;
			}
		};
		ClassLoader loader = getClass().getClassLoader();
		zk[0] = Proxy.newProxyInstance(loader, new Class<?>[] {Execution.class}, handler);
		zk[1] = Proxy.newProxyInstance(loader, new Class<?>[] {Desktop.class}, handler);
		zk[2] = Proxy.newProxyInstance(loader, new Class<?>[] {WebAppCtrl.class, org.zkoss.zk.ui.WebApp.class, UiEngine.class}, handler);
		// Makes the proxy the current execution for this thread, so ZK calls made on this thread
		// see it.
		ExecutionsCtrl.setCurrent((Execution) zk[0]);
	}

	@After
	public void leaveZkExecution() {
		// Clears the thread's current execution so it does not leak into other tests.
		ExecutionsCtrl.setCurrent(null);
	}

	private static JRBeanCollectionDataSource rows() {
		// Two rows, each a map with one field named word.
		return new JRBeanCollectionDataSource(Arrays.asList(Collections.singletonMap("word", "Budi"), Collections.singletonMap("word", "Sari")));
	}

	@Test
	public void downloadsTheReportAsPdfCsvOrExcel() throws Exception {
		JasperReport report = JasperCompileManager.compileReport(getClass().getResourceAsStream("/report/WordList.jrxml"));
		ByteArrayOutputStream compiled = new ByteArrayOutputStream();
		JasperCompileManager.compileReportToStream(getClass().getResourceAsStream("/report/WordList.jrxml"), compiled);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("title", "Members");
		ReportUtils reportUtils = new ReportUtils();

		reportUtils.downloadReportDetailJrxml("members", report, rows(), params, "PDF");
		// Passes the compiled report as a stream rather than as an object.
		reportUtils.downloadReportDetail("members", new ByteArrayInputStream(compiled.toByteArray()), rows(), params, "csv");
		reportUtils.downloadReportDetailJrxml("members", report, rows(), params, "excel");
		// The word format produces no download, hence three entries rather than four.
		reportUtils.downloadReportDetailJrxml("members", report, rows(), params, "word");

		assertEquals(3, downloads.size());
		Media pdf = downloads.get(0);
		assertEquals("members.pdf", pdf.getName());
		assertEquals("application/pdf", pdf.getContentType());
		String text = new PdfTextExtractor(new PdfReader(pdf.getByteData())).getTextFromPage(1);
		assertTrue(text.contains("Members") && text.contains("Budi") && text.contains("Sari"));

		Media csv = downloads.get(1);
		assertEquals("members.csv", csv.getName());
		// The CSV holds the title line and then one line per row.
		assertEquals("Members\nBudi\nSari\n", StreamUtils.copyToString(csv.getStreamData(), StandardCharsets.UTF_8));

		Media xls = downloads.get(2);
		assertEquals("members.xls", xls.getName());
		assertEquals("application/vnd.ms-excel", xls.getContentType());
		// an OLE2 (BIFF) workbook
		assertArrayEquals(new byte[] {(byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0}, Arrays.copyOf(xls.getByteData(), 4));
	}
}
