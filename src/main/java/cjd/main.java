/*
 * Entry class for the Clojure namespace cjd.main. Class initialization loads that namespace, and
 * main, clone, hashCode, toString and equals then delegate to the namespace's -main, -clone,
 * -hashCode, -toString and -equals vars. If a var is unbound or holds nil, the Object behavior is
 * used instead, except main, which throws.
 */
package cjd;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public class main {
    /**
     * Interning creates the var even before the namespace defines it, so the isBound checks below
     * can tell whether a definition exists.
     */
    private final static Var mainVar =
        Var.internPrivate("cjd.main", "-main");

    private static final Var equalsVar =
        Var.internPrivate("cjd.main", "-equals");
    private static final Var toStringVar =
        Var.internPrivate("cjd.main", "-toString");
    private static final Var hashCodeVar =
        Var.internPrivate("cjd.main", "-hashCode");
    private static final Var cloneVar =
        Var.internPrivate("cjd.main", "-clone");

    static {
        // Runs once at class initialization, so the namespace is loaded before any method below
        // reads the vars.
        RT.var("clojure.core", "load").invoke("/cjd/main");
    }

    public Object clone() {
        try {
          Var v = cloneVar;
          if(v.isBound()) {
            IFn fn = (IFn) v.get();
            if(fn != null)
              return fn.invoke(this);
          }
          return super.clone();
        } catch (Throwable t) {
          // Checked throwables from the delegate or super.clone propagate unchanged, and the throw
          // keyword satisfies the compiler although rethrow never returns.
          throw rethrow(t);
        }
    }

    public int hashCode() {
        Var v = hashCodeVar;
        if(v.isBound()) {
          IFn fn = (IFn) v.get();
          if(fn != null)
            return ((Number)fn.invoke(this)).intValue();
        }
        return super.hashCode();
    }

    public String toString() {
        Var v = toStringVar;
        if(v.isBound()) {
          IFn fn = (IFn) v.get();
          if(fn != null)
            return (String) fn.invoke(this);
        }
        return super.toString();
    }

    public boolean equals(Object that) {
        Var v = equalsVar;
        if(v.isBound()) {
          IFn fn = (IFn) v.get();
          if(fn != null)
            return ((Boolean)fn.invoke(this, that)).booleanValue();
        }
        return super.equals(that);
    }

    public static void main(java.lang.String[] args) {
        IFn fn = mainVar.isBound() ? (IFn) mainVar.get() : null;
        if(fn != null)
          fn.applyTo(RT.seq((Object) args));
        else
          throw new UnsupportedOperationException("cjd.main/-main not defined");
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as-is.
        throw (T) thrown;
    }
}
