/*
 * Lets flattenAsObservable treat a list of ids as an Iterable by returning the list itself.
 */
package app.download.content;

import java.util.List;

import io.reactivex.functions.Function;

public final class ListFlattener implements Function<List<String>, Iterable<String>> {
    public static final ListFlattener INSTANCE = new ListFlattener();

    @Override
    public final Iterable<String> apply(List<String> fileIds) throws Exception {
        FileRepository.asIterable(fileIds);
        return fileIds;
    }
}
