package app.typed;

import s8.e_2;

/**
 * The self-type bound lets register return the implementing type, so calls can be chained.
 */
public interface TypeRegistry<T extends TypeRegistry<T>> {

  <U> T register(Class<U> type, e_2<? super U> consumer);
}
