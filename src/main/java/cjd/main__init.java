/*
 * Loads the namespace cjd.main into the Clojure runtime. The static block saves the current
 * namespace binding, runs load, and pops the thread bindings in a finally block, so the caller's
 * namespace is restored even if loading fails. load switches into cjd.main and runs
 * main$loading__4414__auto__. It then defines cjd-help and -main: each var first receives file,
 * line and arglists metadata, and its root is then bound to a function carrying that metadata.
 */
package cjd;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;

public class main__init
{
	public static final Var nsVar = (Var) RT.var("clojure.core", "ns");

	public static final Var inNsVar = (Var) RT.var("clojure.core", "in-ns");

	public static final AFn mainNsSymbol = Symbol.create(null, "cjd.main");

	public static final Var withLoadingContextVar = (Var) RT.var("clojure.core", "with-loading-context");

	public static final Var fnVar = (Var) RT.var("clojure.core", "fn");

	public static final Var defnVar = (Var) RT.var("clojure.core", "defn");

	public static final Var cjdHelpVar = (Var) RT.var("cjd.main", "cjd-help");

	public static final Keyword fileKeyword = Keyword.intern(Symbol.create(null, "file")),
		lineKeyword = Keyword.intern(Symbol.create(null, "line"));

	/**
	 * Recorded as the :line metadata of cjd-help.
	 */
	public static final Object cjdHelpLine = 23;

	//(defn cjd-help [])
	public static final Keyword arglistsKeyword = Keyword.intern(Symbol.create(null, "arglists"));

	/**
	 * Arglists ([]) mark cjd-help as taking no arguments.
	 */
	public static final Object cjdHelpArglists = PersistentList.create(Arrays.asList(new Object[]
	{
		RT.vector(new Object[0])
	}));

	public static final Var mainVar = (Var) RT.var("cjd.main", "-main");

	/**
	 * -main takes rest arguments ([& args]), matching how main.main applies the command-line
	 * array.
	 */
	public static final Object mainLine = 77,
		mainArglists = PersistentList.create(Arrays.asList(new Object[]
		{
			RT.vector(new Object[]{Symbol.create(null, "&"), Symbol.create(null, "args")})
		}));

	static
	{
		clojure.lang.Compiler.pushNS();

		try
		{
			load();
		}
		finally
		{
			Var.popThreadBindings();
		}
	}

	public static void load()
	{
		((IFn) inNsVar.get()).invoke(mainNsSymbol);
		new main$loading__4414__auto__(null).invoke();
		{
			Var v = cjdHelpVar;
			// Metadata is set before bindRoot because the bound function copies it through
			// withMeta(v.meta()).
			v.setMeta(RT.map(new Object[]
			{
				fileKeyword, "cjd/main.clj",
				lineKeyword, cjdHelpLine,
				arglistsKeyword, cjdHelpArglists
			}));
			v.bindRoot(new main$cjd_help(null).withMeta(v.meta()));
		}

		{
			Var v = mainVar;
			v.setMeta(RT.map(new Object[]
			{
				fileKeyword, "cjd/main.clj",
				lineKeyword, mainLine,
				arglistsKeyword, mainArglists
			}));
			v.bindRoot(new main$_main(null).withMeta(v.meta()));
		}
	}
}
