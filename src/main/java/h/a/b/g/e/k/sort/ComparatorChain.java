package h.a.b.g.e.k.sort;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Composite of comparators, evaluated sequentially in the precedence in which they were added by the {@link Builder#add(Comparator)}.
 */
public class ComparatorChain<E> implements Comparator<E> {
    public List<Comparator<E>> comparators;

    public ComparatorChain(Builder<E> builder) {
        // This is a copy of the builder's list, so comparators added to the builder after build()
        // do not change this chain.
        comparators = new ArrayList<>();
        comparators.addAll(builder.getComparators());
    }

    @Override
    public int compare(E lhs, E rhs) {
        // The first non-zero result decides, and later comparators only break ties. An empty chain
        // returns zero for every pair.
        for (Comparator<E> comparator : comparators) {
            int result = comparator.compare(lhs, rhs);
            if (result != 0) return result;
        }
        return 0;
    }

    /**
     * Build a sequential chain of comparators selected in precedence order.
     * @param <E> the type of entities to compare.
     */
    public static class Builder<E> {
        public List<Comparator<E>> comparators;

        public Builder() {
            comparators = new ArrayList<>();
        }

        private List<Comparator<E>> getComparators() {
            return comparators;
        }

        /**
         * Adds a comparator to the precedence list.
         * @param comparator the component comparator.
         * @return the same instance to allow method chaining.
         */
        public Builder<E> add(Comparator<E> comparator) {
            // The order of add calls sets the precedence. Nulls are not rejected here; a null
            // fails only when compare reaches it.
            comparators.add(comparator);
            return this;
        }

        public ComparatorChain<E> build() {
            return new ComparatorChain<>(this);
        }
    }
}
