/*
 * Prints the usage message to standard output and returns null; main$_main calls it when given
 * fewer than two arguments.
 */
package cjd;

import clojure.lang.AFunction;
import clojure.lang.IPersistentMap;

public class main$cjd_help extends AFunction
{
	public main$cjd_help(IPersistentMap meta)
	{
	}

	public Object invoke()
	{
		System.out.println("Usage: java -cp <classpath> cjd.main dest-dir source...\n"
			+ "Writes HTML pages from the CJD comments of Clojure sources into dest-dir,\n"
			+ "which is created if it doesn't exist. Each source is a .clj file, or a\n"
			+ "directory that is searched for files whose names end in .clj.");
		return null;
	}
}
