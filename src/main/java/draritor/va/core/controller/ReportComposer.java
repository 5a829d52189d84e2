/*
 * Sets up the report viewer window and points its iframe at a server-side report URL built from
 * the arguments passed to the page. reportName selects the report, and the optional reportParam
 * map is appended as query parameters.
 */
package draritor.va.core.controller;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zul.Iframe;
import org.zkoss.zul.Window;

public class ReportComposer extends CommonComposer {

	private static final long serialVersionUID = -2493858997651991776L;
	
	private static final Logger log = Logger.getLogger(ReportComposer.class);
	
	private Iframe iframe;
	
	private Window winReportViewer;
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.zkoss.zk.ui.util.GenericForwardComposer#doAfterCompose(org.zkoss.zk
	 * .ui.Component)
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void doAfterCompose(final Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		// winReportViewer and iframe are wired by id in super.doAfterCompose, so these calls must
		// follow it.
		winReportViewer.setClosable(true);
		winReportViewer.setBorder("1");
		winReportViewer.setMaximizable(true);
		winReportViewer.setMaximized(true);
		winReportViewer.setSizable(true);
		
		log.info("start build report");
		
		// Without a reportName the iframe gets no src and stays empty.
		if (arg.get("reportName") != null) {
			String reportName = arg.get("reportName").toString();
			StringBuilder query = new StringBuilder();
			
			if (arg.get("reportParam") != null) {
				final Map<String, Object> reportParam = (Map<String, Object>) arg.get("reportParam");
				log.info("param length : " + reportParam);
				for (String s : reportParam.keySet()) {
					// Each entry adds &key=value in the map's iteration order; for example,
					// reportName sales with {unit=7} gives /frameset?__report=report/sales&unit=7.
					query = query.append("&").append(s).append("=").append(reportParam.get(s));
				}
				log.info("param : " + query);
			}
			
			// Scheme, host, port and context path come from the current request, so the iframe
			// points back at this same application.
			final HttpServletRequest request = (HttpServletRequest) Executions.getCurrent().getNativeRequest();
			final String url = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort()
					+ request.getContextPath() + "/frameset?__report=report/" + reportName + query;
			log.info("url : " + url);
			iframe.setSrc(url);
		}
		
	}
	
}
