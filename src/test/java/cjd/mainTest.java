/*
 * Runs cjd.main end to end with JUnit 4. The tests check the usage text printed for no arguments,
 * the pages and index written from a temporary source tree, and the CJDException raised when a
 * folder holds no .clj file. TemporaryFolder gives each test a fresh directory that is deleted
 * afterwards.
 */
package cjd;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class mainTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void printsUsageWithNoArguments()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures standard output; the finally block restores it so later tests print normally.
		System.setOut(new PrintStream(printed));
		try
		{
			main.main(new String[0]);
		}
		finally
		{
			System.setOut(out);
		}
		assertTrue(printed.toString().startsWith("Usage: java -cp <classpath> cjd.main dest-dir source..."));
	}

	@Test
	public void writesPagesAndIndex() throws Exception
	{
		Path src = tmp.newFolder("src").toPath(), docs = tmp.getRoot().toPath().resolve("docs/api");
		Files.createDirectories(src.resolve("sub"));
		// The comment sits before the ns form, giving the heading "ns a.core"; its nested parens
		// exercise the depth scan, <, > and & exercise escaping, and the uncommented defn must not
		// appear.
		Files.writeString(src.resolve("a.clj"), "#_ (* Core <fns> & @(c x) (nested).)\n(ns a.core)\n(defn hidden [] 1)\n");
		// Placed in a subdirectory to check the recursive walk; the multi-line comment keeps its
		// inner indentation because only its ends are trimmed.
		Files.writeString(src.resolve("sub/b.clj"), "(ns b.util)\n#_(* Adds.\n  Two lines.)\n(defn add [x y] (+ x y))\n");
		main.main(new String[]{docs.toString(), src.toString()});
		String a = Files.readString(docs.resolve("a.core.html"));
		assertTrue(a, a.contains("<h1>a.core</h1>\n<h2>ns a.core</h2>\n<pre>Core &lt;fns&gt; &amp; @(c x) (nested).</pre>"));
		assertFalse(a, a.contains("hidden"));
		assertTrue(Files.readString(docs.resolve("b.util.html")).contains("<h2>defn add</h2>\n<pre>Adds.\n  Two lines.</pre>"));
		String index = Files.readString(docs.resolve("index.html"));
		assertTrue(index, index.contains("<a href=\"a.core.html\">a.core</a>") && index.contains("<a href=\"b.util.html\">b.util</a>"));
	}

	@Test(expected = CJDException.class)
	public void failsWithoutCljFiles() throws Exception
	{
		Path empty = tmp.newFolder("empty").toPath();
		// Contains an ns form but lacks the .clj extension, so it is skipped and no file is found.
		Files.writeString(empty.resolve("notes.txt"), "(ns not.clojure)");
		main.main(new String[]{tmp.getRoot() + "/docs", empty.toString()});
	}
}
