package util.throwable;

import collections.ArrayHelpers;

import java.lang.reflect.Method;

import provider.DefaultProvider;
import provider.Provider;

import runtime.RuntimeChecks;

/**
 * Attaches suppressed exceptions by reflection, so it does nothing where Throwable has no
 * addSuppressed(Throwable).
 */
public class ThrowableSuppressor {
   public void addSuppressed(Throwable cause, Throwable exception) {
      // Failed null checks and anything invoke throws are rethrown unchanged, checked exceptions
      // included.
      try {
         RuntimeChecks.checkParameterNotNull(cause, "cause");
         RuntimeChecks.checkParameterNotNull(exception, "exception");
         Method addSuppressedMethod = ThrowableSuppressor.SuppressionMethods.addSuppressedMethod;
         if (addSuppressedMethod != null) {
            addSuppressedMethod.invoke(cause, exception);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }

   }

   public Provider createFallback() {
      return new DefaultProvider();
   }

   // Rethrows any throwable, checked ones included, without wrapping it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Both lookups run once, when this class is first used; each field stays null when no matching
    * method exists.
    */
   private static final class SuppressionMethods {
      public static final SuppressionMethods instance = new SuppressionMethods();
      public static final Method addSuppressedMethod;
      public static final Method getSuppressedMethod;

      static {
         Method[] methods = Throwable.class.getMethods();
         RuntimeChecks.checkValueNotNull(methods, "throwableMethods");
         int length = methods.length;
         int index = 0;

         Method found;
         boolean matches;
         while(true) {
            if (index >= length) {
               found = null;
               break;
            }

            found = methods[index];
            // A match needs the name and exactly one parameter of type Throwable; the first such
            // method wins.
            if (RuntimeChecks.areEqual(found.getName(), "addSuppressed")) {
               Class[] parameterTypes = found.getParameterTypes();
               RuntimeChecks.checkValueNotNull(parameterTypes, "it.parameterTypes");
               matches = RuntimeChecks.areEqual(ArrayHelpers.singleOrNull(parameterTypes), Throwable.class);
            } else {
               matches = false;
            }

            if (matches) {
               break;
            }

            ++index;
         }

         addSuppressedMethod = found;
         found = null;

         // Matched by name alone; the first match is kept.
         for (Method method : methods) {
            if (RuntimeChecks.areEqual(method.getName(), "getSuppressed")) {
               found = method;
               break;
            }
         }

         getSuppressedMethod = found;
      }
   }
}
