/*
 * Defines a two-way converter between an Input type and an Output type. Subclasses supply the
 * single-item conversions and inherit list versions that apply them element by element, so each
 * concrete mapper only writes per-field copying.
 */
package app.mapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class EntityMapper<Input, Output> {

    public abstract Input toInput(Output item);
    public abstract Output toOutput(Input item);

    /**
     * Returns null for a null collection. Otherwise it returns a new ArrayList in the source's
     * iteration order with one toInput result per element, including any null that toInput
     * returns.
     */
    public List<Input> toInputList(Collection<? extends Output> inputList) {
        if (inputList == null) {
            return null;
        }
        List<Input> outputList = new ArrayList<>();
        for (Output item: inputList) {
            outputList.add(toInput(item));
        }
        return outputList;
    }

    public List<Output> toOutputList(List<? extends Input> inputList) {
        if (inputList == null) {
            return null;
        }
        List<Output> outputList = new ArrayList<>();
        for (Input item: inputList) {
            outputList.add(toOutput(item));
        }
        return outputList;
    }

}
