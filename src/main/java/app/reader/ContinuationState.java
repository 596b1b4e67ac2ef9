/*
 * Holds the suspended state of a HubClient.requestHub call. On resume it stores the result, flags
 * label, and calls requestHub again with placeholder arguments and itself as the continuation.
 */
package app.reader;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import t5.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ContinuationState extends ContinuationImpl {
   public int label;
   public Object result;
   public final HubClient owner;

   public ContinuationState(HubClient owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks this call as a resume, following the usual Kotlin coroutine
      // convention, so the placeholder arguments are not treated as a fresh request.
      this.label |= Integer.MIN_VALUE;
      Object outcome = this.owner.requestHub(null, 0, 0, null, null, this);
      // While still suspended, the marker is passed up unchanged.
      if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return outcome;
      }

      return Result.b(outcome);
   }
}
