/*
 * Checks that the mapping-config generator's main method prints one tab-indented mapping resource
 * line for each .hbm.xml file it can reach through the thread's context class loader, and nothing
 * for other files. The test builds a temporary folder of empty files, puts it on a child class
 * loader, and swaps that loader and System.out in only for the call.
 */
package draritor.va.core.service;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class HibernateMappingConfigGeneratorTest {

	@Test
	public void printsAMappingLinePerHbmXmlInTheClassPathFolder() throws Exception {
		// the tree has no hbm.xml files, so the test puts a folder with two on the class path
		File root = Files.createTempDirectory("hbm").toFile();
		File folder = new File(root, "draritor/va/core/domain/mapping/hibernate");
		folder.mkdirs();
		// readme.txt shows that a file without the .hbm.xml ending is skipped, since the expected
		// output holds only the two mapping lines.
		for (String name : new String[] {"Bank.hbm.xml", "Country.hbm.xml", "readme.txt"}) {
			new File(folder, name).createNewFile();
		}
		Thread thread = Thread.currentThread();
		ClassLoader loader = thread.getContextClassLoader();
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The new loader delegates to the original one as its parent, so the generator's own
		// classes still load while the temporary root becomes visible as a resource location.
		try (URLClassLoader withFolder = new URLClassLoader(new URL[] {root.toURI().toURL()}, loader)) {
			thread.setContextClassLoader(withFolder);
			System.setOut(new PrintStream(out, true));
			HibernateMappingConfigGenerator.main(new String[0]);
		} finally {
			// Both swaps are undone in finally, so a failure inside main does not leave later
			// tests writing to the buffer or using the temporary loader.
			System.setOut(console);
			thread.setContextClassLoader(loader);
		}
		// Splitting on any line break drops the trailing empty string after the last newline, and
		// sorting removes any dependence on the order in which the folder lists its files.
		List<String> lines = Arrays.asList(out.toString().split("\\R"));
		Collections.sort(lines);
		assertEquals(Arrays.asList(
				"\t<mapping resource=\"draritor/va/core/domain/mapping/hibernate/Bank.hbm.xml\"/>",
				"\t<mapping resource=\"draritor/va/core/domain/mapping/hibernate/Country.hbm.xml\"/>"), lines);
	}
}
