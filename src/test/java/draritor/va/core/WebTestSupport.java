package draritor.va.core;

import draritor.va.core.entity.User;
import draritor.va.core.service.UserPasswordGenerator;
import draritor.va.core.service.UserService;

import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.UUID;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;
import org.springframework.context.ApplicationContext;

/**
 * The web application in embedded Jetty (src/main/webapp on the test class path, a free port, the
 * same DB settings) and a headless Chromium driving it; a test class starts both once and shares them.
 */
public final class WebTestSupport {

	public static Server server;
	public static WebDriver driver;
	public static String base;

	private WebTestSupport() {
	}

	public static void start() throws Exception {
		server = new Server(0);
		WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
		webapp.setParentLoaderPriority(true);
		// ZK's servlets come from the web fragment of zkwebfragment's jar, scanned as if in WEB-INF/lib
		for (URL fragment : Collections.list(WebTestSupport.class.getClassLoader().getResources("META-INF/web-fragment.xml"))) {
			if (fragment.toString().contains("zkwebfragment")) {
				webapp.setExtraClasspath(fragment.getPath().replaceFirst("^file:(.*)!/.*$", "$1"));
			}
		}
		server.setHandler(webapp);
		server.start();
		base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();

		System.setProperty("webdriver.chrome.driver", "/usr/bin/chromedriver");
		ChromeOptions options = new ChromeOptions();
		options.setBinary("/usr/bin/chromium");
		options.addArguments("--headless", "--no-sandbox", "--disable-gpu", "--disable-dev-shm-usage",
				"--disable-background-networking", "--disable-component-update", "--disable-sync", "--no-first-run",
				"--user-data-dir=" + Files.createTempDirectory("chromium"));
		driver = new ChromeDriver(options);
	}

	public static void stop() throws Exception {
		if (driver != null) {
			driver.quit();
		}
		if (server != null) {
			server.stop();
		}
	}

	public static WebElement waitFor(By by) {
		return new WebDriverWait(driver, Duration.ofSeconds(20)).until(ExpectedConditions.visibilityOfElementLocated(by));
	}

	/** The element of the ZK widget with this id, once it is shown. */
	public static WebElement zk(String id) {
		return new WebDriverWait(driver, Duration.ofSeconds(20)).until(d -> (WebElement) ((JavascriptExecutor) d)
				.executeScript("var w = window.zk && zk.Widget.$('$" + id + "'); return w ? w.$n() : null;"));
	}

	/** Logs in through the login page and returns the page the browser lands on. */
	public static String login(String loginId, String password) {
		driver.get(base + "/logout");
		waitFor(By.name("username")).sendKeys(loginId);
		driver.findElement(By.name("password")).sendKeys(password);
		driver.findElement(By.id("btnLogin")).click();
		new WebDriverWait(driver, Duration.ofSeconds(20)).until(d -> !d.getCurrentUrl().contains("/logout"));
		return driver.getCurrentUrl();
	}

	/** Shows a ZK Messagebox's text, then closes it. */
	public static String messagebox() {
		String text = waitFor(By.cssSelector(".z-messagebox .z-label")).getText();
		driver.findElement(By.cssSelector(".z-messagebox-window .z-button")).click();
		new WebDriverWait(driver, Duration.ofSeconds(20)).until(
				ExpectedConditions.invisibilityOfElementLocated(By.cssSelector(".z-messagebox-window")));
		return text;
	}

	/** A new back-office user in the admin's function group, its password hashed as the program does. */
	public static User newUser(ApplicationContext context, String loginId, String password) throws Exception {
		TestLogin.asAdmin(context);
		UserService userService = context.getBean(UserService.class);
		User user = new User();
		user.setLoginId(loginId);
		user.setName(loginId);
		user.setSecurityId(UUID.randomUUID().toString());
		user.setFunctionGroup(userService.getUserByLoginId("admin").getFunctionGroup());
		user.setRetryCounter(0);
		user.setLocked(false);
		context.getBean(UserPasswordGenerator.class).setHashedPasword(user, password);
		return userService.saveUser(user);
	}
}
