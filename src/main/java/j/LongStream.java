/*
 * Declares the long-element stream operations in j$ form, extending BaseStream with Long elements
 * and LongStream as the self type. Methods ending in _2 are the LongStream-typed counterparts of
 * BaseStream members such as parallel, sequential, iterator and spliterator.
 */
package j$.util.stream;

import j$.util.LongSummaryStatistics;
import j$.util.OptionalDouble;
import j$.util.OptionalLong;
import j$.util.PrimitiveIterator$OfLong;
import j$.util.Spliterator$OfLong;
import j$.util.function.BiConsumer;
import j$.util.function.LongBinaryOperator;
import j$.util.function.LongConsumer;
import j$.util.function.LongFunction;
import j$.util.function.LongPredicate$VivifiedWrapper;
import j$.util.function.LongToDoubleFunction$VivifiedWrapper;
import j$.util.function.LongToIntFunction$VivifiedWrapper;
import j$.util.function.LongUnaryOperator$VivifiedWrapper;
import j$.util.function.ObjLongConsumer;
import j$.util.function.Supplier;

public interface LongStream extends BaseStream<Long, LongStream> {
  /**
   * Returns whether every element matches. The predicate arrives as a $VivifiedWrapper, unlike the
   * consumer, function and operator parameters that use plain j$ function types.
   */
  boolean allMatch(LongPredicate$VivifiedWrapper predicate);

  /**
   * Returns whether any elements of this stream match the provided predicate.
   * May not evaluate the predicate on all elements if not necessary for determining the result.
   * If the stream is empty then {@code false} is returned and the predicate is not evaluated.
   */
  boolean anyMatch(LongPredicate$VivifiedWrapper predicate);

  DoubleStream asDoubleStream();

  OptionalDouble average();

  Stream boxed();

  Object collect(Supplier supplier, ObjLongConsumer accumulator, BiConsumer combiner);

  long count();

  LongStream distinct();

  LongStream filter(LongPredicate$VivifiedWrapper predicate);

  OptionalLong findAny();

  OptionalLong findFirst();

  LongStream flatMap(LongFunction mapper);

  void forEach(LongConsumer action);

  void forEachOrdered(LongConsumer action);

  /**
   * A primitive iterator over the elements, separate from the BaseStream iterator.
   */
  PrimitiveIterator$OfLong iterator_2();

  LongStream limit(long maxSize);

  LongStream map(LongUnaryOperator$VivifiedWrapper mapper);

  DoubleStream mapToDouble(LongToDoubleFunction$VivifiedWrapper mapper);

  IntStream mapToInt(LongToIntFunction$VivifiedWrapper mapper);

  Stream mapToObj(LongFunction mapper);

  OptionalLong max();

  OptionalLong min();

  boolean noneMatch(LongPredicate$VivifiedWrapper predicate);

  /**
   * The LongStream-typed form of parallel, so chained calls keep long-stream operations available.
   */
  LongStream parallel_2();

  LongStream peek(LongConsumer action);

  /**
   * Folds the elements with op, starting from identity. An empty stream yields identity, whereas
   * the one-argument overload yields an empty OptionalLong.
   */
  long reduce(long identity, LongBinaryOperator op);

  OptionalLong reduce(LongBinaryOperator op);

  LongStream sequential_2();

  LongStream skip(long n);

  LongStream sorted();

  Spliterator$OfLong spliterator_2();

  long sum();

  LongSummaryStatistics summaryStatistics();

  long[] toArray();
}
