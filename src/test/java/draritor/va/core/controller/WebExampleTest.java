/*
 * Logs in as admin once for the whole class, then reloads example.zul before each test and waits
 * for its window. Checks that printing fills a PDF into the viewer's iframe and that the viewer
 * button swaps the example window for a maximized, closable viewer. Also checks that the form
 * fills the result only after a valid email.
 */
package draritor.va.core.controller;

import static draritor.va.core.WebTestSupport.base;
import static draritor.va.core.WebTestSupport.driver;
import static draritor.va.core.WebTestSupport.zk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import draritor.va.core.TestLogin;
import draritor.va.core.WebTestSupport;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.zip.InflaterInputStream;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.WebDriverWait;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.util.StreamUtils;

/**
 * Drives example.zul: the report popup (W5), navigateTo the report viewer (W6, W4), JForm (W7) and
 * ComponentValidation (W8).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class WebExampleTest {

	@BeforeClass
	public static void start() throws Exception {
		WebTestSupport.start();
		WebTestSupport.login("admin", TestLogin.ADMIN_PASSWORD);
	}

	@AfterClass
	public static void stop() throws Exception {
		WebTestSupport.stop();
	}

	@Before
	public void openExample() {
		driver.get(base + "/example.zul");
		zk("winExample");
	}

	private static Object js(String script, Object... args) {
		return ((JavascriptExecutor) driver).executeScript(script, args);
	}

	/**
	 * Waits up to 30 seconds, longer than the 20 used by zk.
	 */
	private static void until(java.util.function.Function<org.openqa.selenium.WebDriver, Boolean> condition) {
		new WebDriverWait(driver, Duration.ofSeconds(30)).until(condition);
	}

	@Test
	public void printShowsTheFilledReportInTheViewerPopup() throws Exception {
		zk("btnPrint").click();
		WebElement iframe = zk("iframe");
		until(d -> iframe.getAttribute("src").contains("user-list.pdf"));
		assertTrue(zk("winReportViewer").isDisplayed());
		// The browser fetches the iframe's URL with its own session and returns the bytes as
		// base64, so the binary file crosses back as text.
		Object pdf = ((JavascriptExecutor) driver).executeAsyncScript("fetch(arguments[0]).then(r => r.arrayBuffer())"
				+ ".then(b => arguments[1](btoa(String.fromCharCode.apply(null, new Uint8Array(b)))))", iframe.getAttribute("src"));
		byte[] bytes = Base64.getDecoder().decode(pdf.toString());
		// ISO-8859-1 maps each byte to one char, so indexes in raw are byte offsets into bytes.
		String raw = new String(bytes, StandardCharsets.ISO_8859_1);
		assertTrue(raw.startsWith("%PDF"));
		// the page's content stream is deflated; it shows the title parameter "Users" as a PDF string
		int start = raw.indexOf("stream\n") + 7;
		// Seven characters skip the stream keyword and its newline to reach the first compressed
		// byte, which the inflater reads until the deflate data ends.
		assertTrue(StreamUtils.copyToString(new InflaterInputStream(new ByteArrayInputStream(bytes, start, bytes.length - start)),
				StandardCharsets.ISO_8859_1).contains("(Users)"));
	}

	@Test
	public void viewerButtonReplacesTheScreenWithTheViewerOfTheReport() {
		zk("btnViewer").click();
		WebElement iframe = zk("iframe");
		assertEquals(base + "/frameset?__report=report/userList.rptdesign&status=ACTIVE", iframe.getAttribute("src"));
		// Read from the client-side widget, not from the DOM.
		assertEquals(Boolean.TRUE, js("var w = zk.Widget.$('$winReportViewer'); return w.isMaximized() && w.isClosable();"));
		// Null means the example window no longer exists on the page.
		assertEquals(Boolean.TRUE, js("return zk.Widget.$('$winExample') == null;"));
	}

	@Test
	public void formSubmitCopiesIntoTheBeanWhenTheEmailIsValid() {
		WebElement email = zk("divForm").findElement(By.tagName("input"));
		WebElement submit = driver.findElement(By.xpath("//button[text()='Submit']"));
		email.sendKeys("not-an-email");
		submit.click();
		// zk is called on each poll, so the label is looked up afresh every time.
		until(d -> zk("lblEmailError").isDisplayed());
		// An invalid email leaves the result empty.
		assertEquals("", zk("lblResult").getText());

		email.clear();
		email.sendKeys("budi@bank.co.id");
		submit.click();
		until(d -> "budi@bank.co.id".equals(zk("lblResult").getText()));
		assertFalse(zk("lblEmailError").isDisplayed());
	}
}
