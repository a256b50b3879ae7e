/*
 * Looks up a source entity by id through the repository, passes the force flag along, and returns
 * whatever the repository gives.
 */
package app.folder.task.source;

import com.garrito.kiteworks.domain.entity.SourceEntity;

import app.source.repo.SourceRepository;
import app.task.oneshot.DefaultOneShotTask;

public class SourceTask extends DefaultOneShotTask<SourceTask.SourceParams, SourceEntity> {
    public final SourceRepository sourceApi;

    public SourceTask(SourceRepository sourceApi) {
        this.sourceApi = sourceApi;
    }

    /**
     * Mutable params: sourceId selects the source, and force goes unchanged to the repository as
     * its second argument.
     */
    public static class SourceParams {
        public String sourceId;
        public boolean force;

        public SourceParams(String sourceId, boolean force) {
            this.sourceId = sourceId;
            this.force = force;
        }
    }

    @Override
    public SourceEntity run(SourceParams params) throws Exception {
        return sourceApi.getSource(params.sourceId, params.force);
    }
}
