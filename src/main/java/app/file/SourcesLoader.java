/*
 * Fetches the source list from the source repository in one call, passing the refresh flag from
 * its parameters straight through and returning the repository's list unchanged.
 */
package app.file;

import app.source.repo.SourceRepository;
import app.task.oneshot.DefaultOneShotTask;
import com.garrito.kiteworks.domain.entity.SourceEntity;

import java.util.List;

// Loads the list of sources
public class SourcesLoader extends DefaultOneShotTask<SourcesLoader.Params, List<SourceEntity>> {

	public final SourceRepository sourceRepository;

	/**
	 * The refresh flag is the only input, and createParams just builds it.
	 */
	public static class Params {
		public boolean refresh;

		public Params(boolean refresh) {
			this.refresh = refresh;
		}
	}

	public SourcesLoader(SourceRepository sourceRepository) {
		this.sourceRepository = sourceRepository;
	}

	public static Params createParams(boolean refresh) {
		return new Params(refresh);
	}

	@Override
	public List<SourceEntity> run(Params params) throws Exception {
		List<SourceEntity> results = sourceRepository.getSources(params.refresh);
		return results;
	}
}
