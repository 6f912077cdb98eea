/*
 * Attaches one throwable to another as suppressed, using a reflective handle to
 * Throwable.addSuppressed(Throwable). The nested holder finds that handle once, when it is first
 * used. When the runtime has no such method, addSuppressed does nothing. Failures inside the
 * reflective call are rethrown as they arrive, unwrapped, and createFallback supplies a
 * FallbackThreadLocalRandom.
 */
package util.throwable;

import java.lang.reflect.Method;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;

public class ThrowableSuppressor {
   public void addSuppressed(Throwable cause, Throwable exception) {
      try {
         // The null checks sit inside the try, so a null argument's exception goes out through
         // rethrow like any other.
         Intrinsics.checkNotNullParameter(cause, "cause");
         Intrinsics.checkNotNullParameter(exception, "exception");
         Method addSuppressedMethod = ThrowableSuppressor.SuppressionMethods.addSuppressedMethod;
         // A null handle means Throwable lacks addSuppressed(Throwable), and the exception is
         // simply not attached.
         if (addSuppressedMethod != null) {
            addSuppressedMethod.invoke(cause, exception);
         }
      } catch (Throwable thrown) {
         // Exceptions thrown by addSuppressed itself arrive wrapped in InvocationTargetException
         // by Method.invoke and are passed on in that form.
         throw rethrow(thrown);
      }

   }

   public Random createFallback() {
      return new FallbackThreadLocalRandom();
   }

   // Rethrows any throwable, checked ones included, without wrapping it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast to T lets a checked throwable leave without a throws clause on the
      // caller.
      throw (T) thrown;
   }

   private static final class SuppressionMethods {
      public static final SuppressionMethods instance = new SuppressionMethods();
      /**
       * First public Throwable method named addSuppressed with exactly one Throwable parameter, or
       * null.
       */
      public static final Method addSuppressedMethod;
      /**
       * First public Throwable method named getSuppressed, matched by name only, or null.
       */
      public static final Method getSuppressedMethod;

      static {
         Method[] methods = Throwable.class.getMethods();
         Intrinsics.checkNotNullExpressionValue(methods, "throwableMethods");
         int length = methods.length;
         int index = 0;

         Method found;
         boolean matches;
         // Linear scan that stops at the first match. Running past the end leaves null.
         while(true) {
            if (index >= length) {
               found = null;
               break;
            }

            found = methods[index];
            if (Intrinsics.areEqual(found.getName(), "addSuppressed")) {
               Class[] parameterTypes = found.getParameterTypes();
               Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
               // singleOrNull gives null unless there is exactly one parameter, so only the
               // one-argument Throwable overload matches.
               matches = Intrinsics.areEqual(ArraysKt.singleOrNull(parameterTypes), Throwable.class);
            } else {
               matches = false;
            }

            if (matches) {
               break;
            }

            ++index;
         }

         addSuppressedMethod = found;
         // Reset before the second scan, so a miss leaves null rather than the addSuppressed
         // method.
         found = null;

         for (Method method : methods) {
            if (Intrinsics.areEqual(method.getName(), "getSuppressed")) {
               found = method;
               break;
            }
         }

         getSuppressedMethod = found;
      }
   }
}
