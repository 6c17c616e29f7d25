/*
 * When invoked, refers clojure.core into the current namespace through the clojure.core/refer var,
 * whose current value is fetched on each call.
 */
package cjd;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

public class main$loading__4414__auto__ extends AFunction
{
	public static final Var referVar = (Var) RT.var("clojure.core", "refer");

	public static final Object coreNsSymbol = Symbol.create(null, "clojure.core");

	public main$loading__4414__auto__(IPersistentMap meta)
	{
	}

	//(refer 'clojure.core)
	public Object invoke()
	{
		return ((IFn) referVar.get()).invoke(coreNsSymbol);
	}
}
