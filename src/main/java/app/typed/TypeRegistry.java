/*
 * Self-typed registry: register returns T, so calls can be chained.
 */
package app.typed;

import com.google.firebase.encoders.ObjectEncoder;

public interface TypeRegistry<T extends TypeRegistry<T>> {

  <U> T register(Class<U> type, ObjectEncoder<? super U> consumer);
}
