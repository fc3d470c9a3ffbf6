/*
 * Adapts a platform java.util.stream.LongStream to the j$.util.stream.LongStream interface, so
 * code written against the j$ types can drive a platform stream. Every method forwards to the one
 * held stream. Function arguments are first turned into platform types, either by reading
 * wrappedValue out of a $VivifiedWrapper or by passing a j$ function through the matching
 * $Wrapper.convert. Stream, optional, iterator and spliterator results are turned back through the
 * convert helpers. Intermediate operations return new adapters, so each stage of a pipeline built
 * here stays in adapter form.
 */
package j$.util.stream;

import j$.util.LongSummaryStatistics;
import j$.util.OptionalDouble;
import j$.util.OptionalLong;
import j$.util.PrimitiveIterator$OfLong;
import j$.util.PrimitiveIterator$OfLong$VivifiedWrapper;
import j$.util.Set$_CC;
import j$.util.Spliterator;
import j$.util.Spliterator$OfLong;
import j$.util.Spliterator$OfLong$VivifiedWrapper;
import j$.util.Spliterator$VivifiedWrapper;
import j$.util.function.BiConsumer;
import j$.util.function.BiConsumer$Wrapper;
import j$.util.function.LongBinaryOperator;
import j$.util.function.LongBinaryOperator$Wrapper;
import j$.util.function.LongConsumer;
import j$.util.function.LongConsumer$Wrapper;
import j$.util.function.LongFunction;
import j$.util.function.LongFunction$Wrapper;
import j$.util.function.LongPredicate$VivifiedWrapper;
import j$.util.function.LongToDoubleFunction$VivifiedWrapper;
import j$.util.function.LongToIntFunction$VivifiedWrapper;
import j$.util.function.LongUnaryOperator$VivifiedWrapper;
import j$.util.function.ObjLongConsumer;
import j$.util.function.ObjLongConsumer$Wrapper;
import j$.util.function.Supplier;
import j$.util.function.Supplier$Wrapper;

import java.util.Iterator;
import java.util.function.LongPredicate;
import java.util.function.LongToDoubleFunction;
import java.util.function.LongToIntFunction;
import java.util.function.LongUnaryOperator;

public final class LongStream$VivifiedWrapper implements LongStream {

    /**
     * The platform stream that every call delegates to. The constructor sets it once, and no
     * method replaces it.
     */
    public final java.util.stream.LongStream wrappedValue;

    /**
     * Private, so instances come only from convert, which also handles null and unwrapping.
     */
    private LongStream$VivifiedWrapper(java.util.stream.LongStream longStream) {
        this.wrappedValue = longStream;
    }

    /**
     * Returns null for null. A LongStream$Wrapper is unwrapped to the j$ stream it holds instead
     * of being wrapped a second time, so a j$ stream that went out as a platform stream comes back
     * as the same object. Any other platform stream gets a new adapter.
     */
    public static LongStream convert(java.util.stream.LongStream longStream) {
        if (longStream == null) {
            return null;
        }
        return longStream instanceof LongStream$Wrapper ? ((LongStream$Wrapper) longStream).wrappedValue : new LongStream$VivifiedWrapper(longStream);
    }

    @Override // j$.util.stream.LongStream
    public final boolean allMatch(LongPredicate$VivifiedWrapper longPredicate$VivifiedWrapper) {
        java.util.stream.LongStream longStream = this.wrappedValue;
        LongPredicate longPredicate = null;
        if (longPredicate$VivifiedWrapper != null) {
            longPredicate = longPredicate$VivifiedWrapper.wrappedValue;
        }
        return longStream.allMatch(longPredicate);
    }

    @Override // j$.util.stream.LongStream
    public final boolean anyMatch(LongPredicate$VivifiedWrapper longPredicate$VivifiedWrapper) {
        // Same unwrapping as allMatch; this method reports whether at least one element matches.
        java.util.stream.LongStream longStream = this.wrappedValue;
        LongPredicate longPredicate = null;
        if (longPredicate$VivifiedWrapper != null) {
            longPredicate = longPredicate$VivifiedWrapper.wrappedValue;
        }
        return longStream.anyMatch(longPredicate);
    }

    @Override // j$.util.stream.LongStream
    public final DoubleStream asDoubleStream() {
        return DoubleStream$VivifiedWrapper.convert(this.wrappedValue.asDoubleStream());
    }

    @Override // j$.util.stream.LongStream
    public final OptionalDouble average() {
        // Set$_CC.convert turns the platform OptionalDouble into the j$ OptionalDouble that the
        // interface returns. An empty stream gives an empty optional.
        return Set$_CC.convert(this.wrappedValue.average());
    }

    @Override // j$.util.stream.LongStream
    public final Stream boxed() {
        return Stream$VivifiedWrapper.convert(this.wrappedValue.boxed());
    }

    @Override // j$.util.stream.BaseStream
    public final void close() {
        this.wrappedValue.close();
    }

    @Override // j$.util.stream.LongStream
    public final Object collect(Supplier supplier, ObjLongConsumer objLongConsumer, BiConsumer biConsumer) {
        // The supplier, accumulator and combiner are j$ functional objects, so each is converted
        // before the platform call. The returned container is the supplier's own object and needs
        // no conversion.
        return this.wrappedValue.collect(Supplier$Wrapper.convert(supplier), ObjLongConsumer$Wrapper.convert(objLongConsumer), BiConsumer$Wrapper.convert(biConsumer));
    }

    @Override // j$.util.stream.LongStream
    public final long count() {
        return this.wrappedValue.count();
    }

    @Override // j$.util.stream.LongStream
    public final LongStream distinct() {
        // The platform result is itself wrapped through convert, so callers keep getting j$
        // streams from each intermediate operation.
        return convert(this.wrappedValue.distinct());
    }

    @Override
    public final boolean equals(Object o) {
        // When the other object is also an adapter, its wrappedValue is compared instead. So two
        // adapters around the same platform stream are equal exactly when the delegate says so.
        java.util.stream.LongStream longStream = this.wrappedValue;
        if (o instanceof LongStream$VivifiedWrapper) {
            o = ((LongStream$VivifiedWrapper) o).wrappedValue;
        }
        return longStream.equals(o);
    }

    @Override // j$.util.stream.LongStream
    public final LongStream filter(LongPredicate$VivifiedWrapper longPredicate$VivifiedWrapper) {
        java.util.stream.LongStream longStream = this.wrappedValue;
        LongPredicate longPredicate = null;
        if (longPredicate$VivifiedWrapper != null) {
            longPredicate = longPredicate$VivifiedWrapper.wrappedValue;
        }
        return convert(longStream.filter(longPredicate));
    }

    @Override // j$.util.stream.LongStream
    public final OptionalLong findAny() {
        return Set$_CC.convert(this.wrappedValue.findAny());
    }

    @Override // j$.util.stream.LongStream
    public final OptionalLong findFirst() {
        return Set$_CC.convert(this.wrappedValue.findFirst());
    }

    @Override // j$.util.stream.LongStream
    public final LongStream flatMap(LongFunction longFunction) {
        return convert(this.wrappedValue.flatMap(LongFunction$Wrapper.convert(longFunction)));
    }

    @Override // j$.util.stream.LongStream
    public final void forEach(LongConsumer longConsumer) {
        this.wrappedValue.forEach(LongConsumer$Wrapper.convert(longConsumer));
    }

    @Override // j$.util.stream.LongStream
    public final void forEachOrdered(LongConsumer longConsumer) {
        this.wrappedValue.forEachOrdered(LongConsumer$Wrapper.convert(longConsumer));
    }

    @Override
    public final int hashCode() {
        // Uses the delegate's hash so that it agrees with equals, which also compares by delegate.
        return this.wrappedValue.hashCode();
    }

    @Override // j$.util.stream.BaseStream
    public final boolean isParallel() {
        return this.wrappedValue.isParallel();
    }

    @Override // j$.util.stream.LongStream
    public final PrimitiveIterator$OfLong iterator_2() {
        // Gives the j$ primitive iterator by converting the platform PrimitiveIterator.OfLong.
        // Compare iterator() below, which returns the platform Iterator unconverted.
        return PrimitiveIterator$OfLong$VivifiedWrapper.convert(this.wrappedValue.iterator());
    }

    @Override // j$.util.stream.BaseStream
    public final Iterator iterator() {
        // The cast picks the BaseStream signature. The platform iterator is returned as is, with
        // no conversion.
        return ((java.util.stream.BaseStream) this.wrappedValue).iterator();
    }

    @Override // j$.util.stream.LongStream
    public final LongStream limit(long maxSize) {
        return convert(this.wrappedValue.limit(maxSize));
    }

    @Override // j$.util.stream.LongStream
    public final LongStream map(LongUnaryOperator$VivifiedWrapper longUnaryOperator$VivifiedWrapper) {
        // The operator comes in vivified form, so its wrappedValue is passed straight to the
        // platform map. A null argument passes null through.
        java.util.stream.LongStream longStream = this.wrappedValue;
        LongUnaryOperator longUnaryOperator = null;
        if (longUnaryOperator$VivifiedWrapper != null) {
            longUnaryOperator = longUnaryOperator$VivifiedWrapper.wrappedValue;
        }
        return convert(longStream.map(longUnaryOperator));
    }

    @Override // j$.util.stream.LongStream
    public final DoubleStream mapToDouble(LongToDoubleFunction$VivifiedWrapper longToDoubleFunction$VivifiedWrapper) {
        java.util.stream.LongStream longStream = this.wrappedValue;
        LongToDoubleFunction longToDoubleFunction = null;
        if (longToDoubleFunction$VivifiedWrapper != null) {
            longToDoubleFunction = longToDoubleFunction$VivifiedWrapper.wrappedValue;
        }
        // The mapped platform DoubleStream is converted by DoubleStream$VivifiedWrapper, so the
        // caller receives the j$ DoubleStream type.
        return DoubleStream$VivifiedWrapper.convert(longStream.mapToDouble(longToDoubleFunction));
    }

    @Override // j$.util.stream.LongStream
    public final IntStream mapToInt(LongToIntFunction$VivifiedWrapper longToIntFunction$VivifiedWrapper) {
        java.util.stream.LongStream longStream = this.wrappedValue;
        LongToIntFunction longToIntFunction = null;
        if (longToIntFunction$VivifiedWrapper != null) {
            longToIntFunction = longToIntFunction$VivifiedWrapper.wrappedValue;
        }
        // The same pattern as mapToDouble, with the result converted through
        // IntStream$VivifiedWrapper.
        return IntStream$VivifiedWrapper.convert(longStream.mapToInt(longToIntFunction));
    }

    @Override // j$.util.stream.LongStream
    public final Stream mapToObj(LongFunction longFunction) {
        // The j$ function is converted for the platform call. The resulting object stream is
        // adapted by Stream$VivifiedWrapper.
        return Stream$VivifiedWrapper.convert(this.wrappedValue.mapToObj(LongFunction$Wrapper.convert(longFunction)));
    }

    @Override // j$.util.stream.LongStream
    public final OptionalLong max() {
        return Set$_CC.convert(this.wrappedValue.max());
    }

    @Override // j$.util.stream.LongStream
    public final OptionalLong min() {
        return Set$_CC.convert(this.wrappedValue.min());
    }

    @Override // j$.util.stream.LongStream
    public final boolean noneMatch(LongPredicate$VivifiedWrapper longPredicate$VivifiedWrapper) {
        java.util.stream.LongStream longStream = this.wrappedValue;
        LongPredicate longPredicate = null;
        if (longPredicate$VivifiedWrapper != null) {
            longPredicate = longPredicate$VivifiedWrapper.wrappedValue;
        }
        return longStream.noneMatch(longPredicate);
    }

    @Override // j$.util.stream.BaseStream
    public final BaseStream onClose(Runnable runnable) {
        return BaseStream$VivifiedWrapper.convert(this.wrappedValue.onClose(runnable));
    }

    @Override // j$.util.stream.BaseStream
    public final BaseStream parallel() {
        return BaseStream$VivifiedWrapper.convert(((java.util.stream.BaseStream) this.wrappedValue).parallel());
    }

    @Override // j$.util.stream.LongStream
    public final LongStream parallel_2() {
        return convert(this.wrappedValue.parallel());
    }

    @Override // j$.util.stream.LongStream
    public final LongStream peek(LongConsumer longConsumer) {
        return convert(this.wrappedValue.peek(LongConsumer$Wrapper.convert(longConsumer)));
    }

    @Override // j$.util.stream.LongStream
    public final long reduce(long identity, LongBinaryOperator longBinaryOperator) {
        // The identity value is returned unchanged for an empty stream. Only the operator needs
        // converting.
        return this.wrappedValue.reduce(identity, LongBinaryOperator$Wrapper.convert(longBinaryOperator));
    }

    @Override // j$.util.stream.LongStream
    public final OptionalLong reduce(LongBinaryOperator longBinaryOperator) {
        // Converts both ways: the operator into the platform type, and the platform OptionalLong
        // result back into j$ OptionalLong, which is empty when there are no elements.
        return Set$_CC.convert(this.wrappedValue.reduce(LongBinaryOperator$Wrapper.convert(longBinaryOperator)));
    }

    @Override // j$.util.stream.BaseStream
    public final BaseStream sequential() {
        return BaseStream$VivifiedWrapper.convert(((java.util.stream.BaseStream) this.wrappedValue).sequential());
    }

    @Override // j$.util.stream.LongStream
    public final LongStream sequential_2() {
        return convert(this.wrappedValue.sequential());
    }

    @Override // j$.util.stream.LongStream
    public final LongStream skip(long n) {
        return convert(this.wrappedValue.skip(n));
    }

    @Override // j$.util.stream.LongStream
    public final LongStream sorted() {
        return convert(this.wrappedValue.sorted());
    }

    @Override // j$.util.stream.LongStream
    public final Spliterator$OfLong spliterator_2() {
        // The platform Spliterator.OfLong is converted to the j$ Spliterator$OfLong. The
        // spliterator() method below converts the same stream's spliterator through the general
        // Spliterator adapter instead.
        return Spliterator$OfLong$VivifiedWrapper.convert(this.wrappedValue.spliterator());
    }

    @Override // j$.util.stream.BaseStream
    public final Spliterator spliterator() {
        return Spliterator$VivifiedWrapper.convert(((java.util.stream.BaseStream) this.wrappedValue).spliterator());
    }

    @Override // j$.util.stream.LongStream
    public final long sum() {
        return this.wrappedValue.sum();
    }

    @Override // j$.util.stream.LongStream
    public final LongSummaryStatistics summaryStatistics() {
        // The terminal operation runs first, so it uses up the stream. Then an Error is always
        // thrown, because the platform LongSummaryStatistics is not converted to the j$ type here.
        this.wrappedValue.summaryStatistics();
        throw new Error("Java 8+ API desugaring (library desugaring) cannot convert from java.util.LongSummaryStatistics");
    }

    @Override // j$.util.stream.LongStream
    public final long[] toArray() {
        // A long[] is the same type on both sides, so the platform array is returned directly.
        return this.wrappedValue.toArray();
    }

    @Override // j$.util.stream.BaseStream
    public final BaseStream unordered() {
        // The result is adapted as a BaseStream, so callers must treat it as BaseStream rather
        // than LongStream.
        return BaseStream$VivifiedWrapper.convert(this.wrappedValue.unordered());
    }
}
