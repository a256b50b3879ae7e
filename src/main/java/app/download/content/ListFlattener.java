package app.download.content;

import java.util.List;

import io.reactivex.functions.Function;

public final class ListFlattener implements Function {
    public static final ListFlattener INSTANCE = new ListFlattener();

    @Override
    public final Object apply(Object o) throws Exception {
        List fileIds = (List) o;
        FileRepository.asIterable(fileIds);
        return fileIds;
    }
}
