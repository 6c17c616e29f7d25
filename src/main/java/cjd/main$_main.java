/*
 * Turns Clojure sources into HTML pages. It walks each source argument for regular files ending in
 * .clj and takes the first (ns name) match in each file. For every #_ (* ...) comment followed by
 * an ns or def-style form, it adds a heading and the comment text to that namespace's page. Pages
 * are written as <ns>.html into the destination directory in first-seen order, followed by an
 * index.html linking to each one. With fewer than two arguments, it calls the cjd-help function
 * instead.
 */
package cjd;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Util;
import clojure.lang.Var;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class main$_main extends RestFn
{
	/**
	 * Looked up by name once; get() returns the var's current binding at each call.
	 */
	public static final Var cjdHelpVar = (Var) RT.var("cjd.main", "cjd-help");

	//(ns name, a CJD comment #_ (* text...), and the (def... name form it stands before
	public static final Pattern nsPattern = Pattern.compile("\\(ns\\s+([^\\s()\\[\\]{}]+)"),
		commentPattern = Pattern.compile("#_\\s*\\(\\*"),
		formPattern = Pattern.compile("\\s*\\((ns|def\\S*)\\s+([^\\s()\\[\\]{}]+)");

	public main$_main(IPersistentMap meta)
	{
	}

	/**
	 * With no required arity, every argument reaches doInvoke as one seq, or null when there are
	 * none.
	 */
	public int getRequiredArity()
	{
		return 0;
	}

	//(defn -main [& args])
	protected Object doInvoke(Object args)
	{
		// Needs the destination plus at least one source; RT.count of null is 0.
		if(RT.count(args) < 2)
			return ((IFn) cjdHelpVar.get()).invoke();
		try
		{
			document(Paths.get((String) RT.first(args)), RT.next(args));
		}
		catch(Exception e)
		{
			// doInvoke cannot declare checked exceptions, so IO errors are rethrown unchecked.
			throw Util.sneakyThrow(e);
		}
		return null;
	}

	private static void document(Path dest, ISeq sources) throws Exception
	{
		List<Path> files = new ArrayList<>();
		// Files.walk on a plain file yields just that file, so a source may be a file or a
		// directory.
		for(ISeq s = sources; s != null; s = s.next())
			try(Stream<Path> walk = Files.walk(Paths.get((String) s.first())))
			{
				walk.filter(p -> Files.isRegularFile(p) && p.toString().endsWith(".clj")).forEach(files::add);
			}
		if(files.isEmpty())
			throw new CJDException("No .clj file found in " + sources);

		Map<String, StringBuilder> pages = new LinkedHashMap<>();
		for(Path file : files)
		{
			String src = Files.readString(file);
			Matcher ns = nsPattern.matcher(src), comment = commentPattern.matcher(src);
			if(!ns.find())
				continue;
			// Files that share a namespace append to one page.
			StringBuilder page = pages.computeIfAbsent(ns.group(1), k -> new StringBuilder());
			while(comment.find())
			{
				int end = comment.end();
				// Depth starts at 1 just past "(*"; for "(* a (b).)" it goes 1→2→1→0 and stops
				// with end one past the closing paren, so end - 1 excludes it; if the parens never
				// balance, charAt throws StringIndexOutOfBoundsException.
				for(int depth = 1; depth > 0; end++)
					depth += src.charAt(end) == '(' ? 1 : src.charAt(end) == ')' ? -1 : 0;
				Matcher form = formPattern.matcher(src).region(end, src.length());
				// A comment not followed by an ns or def form adds nothing.
				if(form.lookingAt())
					page.append("<h2>" + escape(form.group(1) + " " + form.group(2)) + "</h2>\n<pre>"
						+ escape(src.substring(comment.end(), end - 1).trim()) + "</pre>\n");
			}
		}

		Files.createDirectories(dest);
		StringBuilder index = new StringBuilder("<ul>\n");
		for(Map.Entry<String, StringBuilder> page : pages.entrySet())
		{
			String name = escape(page.getKey());
			// The file name uses the raw namespace; the title and heading use the escaped one.
			Files.writeString(dest.resolve(page.getKey() + ".html"), html(name, "<h1>" + name + "</h1>\n" + page.getValue()));
			index.append("<li><a href=\"" + name + ".html\">" + name + "</a></li>\n");
		}
		Files.writeString(dest.resolve("index.html"), html("Index", index + "</ul>\n"));
	}

	private static String html(String title, String body)
	{
		return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>\n"
			+ body + "</body></html>\n";
	}

	private static String escape(String text)
	{
		// The & is replaced first so the & inside &lt; and &gt; is not escaped again.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
