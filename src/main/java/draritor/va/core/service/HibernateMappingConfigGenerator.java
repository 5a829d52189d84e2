/*
 * Prints one Hibernate mapping resource element for each hbm.xml file found in a classpath
 * directory, as tab-indented lines on standard output.
 */
package draritor.va.core.service;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;

import org.springframework.util.ResourceUtils;

public class HibernateMappingConfigGenerator 
{
	
	public static void main (String[] args) throws FileNotFoundException
	{
		// ResourceUtils resolves the classpath location to a File and throws FileNotFoundException
		// if it cannot.
		File file = ResourceUtils.getFile("classpath:draritor/va/core/domain/mapping/hibernate");
		
		FilenameFilter filter = new FilenameFilter() {
			
		    @Override
		    public boolean accept(File dir, String name) {
		        return name.endsWith("hbm.xml");
		    }
		};
		
		// File.list returns null when the path is not a directory, and it gives names in no
		// guaranteed order.
		for (String fileName : file.list(filter))
		{
			// The printed path repeats the classpath directory above, so both strings must change
			// together.
			System.out.println("\t<mapping resource=\"draritor/va/core/domain/mapping/hibernate/" + fileName + "\"/>");
		}
		
	}
}
