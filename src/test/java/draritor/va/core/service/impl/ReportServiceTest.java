/*
 * Checks that the report service turns a compiled JasperReports file into PDF, both when the
 * report queries a database connection and when it is filled from a bean collection, and that a
 * missing file yields null. Output is judged by the text extracted from the first page, and the
 * test ends by counting this process's open file descriptors on the report file to show none is
 * left open.
 */
package draritor.va.core.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import draritor.va.core.service.ReportService;
import net.sf.jasperreports.engine.JasperCompileManager;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class ReportServiceTest {

	@Autowired
	private ReportService reportService;

	@Autowired
	private DataSource dataSource;

	/** Compiles src/test/resources/report/WordList.jrxml to a .jasper file, as the program expects. */
	static String compiledWordList() throws Exception {
		// The temporary file is deleted only when the JVM exits, so each call leaves one compiled
		// copy on disk until then.
		File jasper = File.createTempFile("WordList", ".jasper");
		jasper.deleteOnExit();
		JasperCompileManager.compileReportToFile(
				new File(ReportServiceTest.class.getResource("/report/WordList.jrxml").toURI()).getPath(), jasper.getPath());
		return jasper.getPath();
	}

	/** The text of the PDF's first page. */
	static String text(byte[] pdf) throws Exception {
		return new PdfTextExtractor(new PdfReader(pdf)).getTextFromPage(1);
	}

	private static String text(ByteArrayInputStream pdf) throws Exception {
		// For a ByteArrayInputStream, available() is exactly the number of unread bytes and a
		// single read fills the array, so the whole PDF is copied.
		byte[] bytes = new byte[pdf.available()];
		pdf.read(bytes, 0, bytes.length);
		return text(bytes);
	}

	@Test
	public void rendersACompiledReportToPdf() throws Exception {
		String jasper = compiledWordList();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("title", "Settlement");

		// the report runs its own query on the caller's connection (CommonReportComposer's way)
		try (Connection con = dataSource.getConnection()) {
			String pdf = text(reportService.onShowReport(jasper, params, con));
			// The assertions expect the connection fill to add "db:Settlement" and the bean fill
			// to contain no "db:" text, which tells the two data sources apart.
			assertTrue(pdf.contains("Settlement") && pdf.contains("db:Settlement"));
		}

		// or is filled from a bean collection
		String pdf = text(reportService.onShowReport(jasper, params, Collections.singletonList(Collections.singletonMap("word", "Budi"))));
		assertTrue(pdf.contains("Budi") && !pdf.contains("db:"));

		assertNull(reportService.onShowReport("/no/such/Report.jasper", params, Collections.emptyList()));

		// neither call leaves the report file open
		assertEquals(0, openHandles(jasper));
	}

	/** How many of this process's file descriptors are open on the file (Linux's /proc). */
	private static long openHandles(String file) throws Exception {
		// toRealPath resolves symbolic links in the temp path, because the /proc/self/fd links
		// point at the resolved file; a link that cannot be read counts as not matching. Where
		// /proc is absent, Files.list throws and the test fails.
		Path path = new File(file).toPath().toRealPath();
		try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
			return fds.filter(fd -> {
				try {
					return Files.readSymbolicLink(fd).equals(path);
				} catch (Exception e) {
					return false;
				}
			}).count();
		}
	}
}
