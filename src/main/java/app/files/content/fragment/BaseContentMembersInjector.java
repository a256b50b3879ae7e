/*
 * Static setters, one per method, that write the four injectable public fields of a
 * BaseContentFragment without any checks, so a null argument leaves the field null.
 */
package app.files.content.fragment;

import app.file.core.FileUploadDownloadManager;
import app.folder.action.viewmodel.ActionViewModelFactory;
import app.share.toggle.AppBarViewModelFactory;
import app.task.manager.TaskManager;

import com.garrito.kiteworks.presentation.cleanPresentation.main.files.fragment.content.base.BaseContentWrapper;

public final class BaseContentMembersInjector {
  public static <Wrapper extends BaseContentWrapper> void injectFileUploadDownloadManager(
      BaseContentFragment<Wrapper> instance, FileUploadDownloadManager fileUploadDownloadManager) {
    instance.fileUploadDownloadManager = fileUploadDownloadManager;
  }

  public static <Wrapper extends BaseContentWrapper> void injectViewModel(
      BaseContentFragment<Wrapper> instance, AppBarViewModelFactory viewModel) {
    instance.viewModel = viewModel;
  }

  public static <Wrapper extends BaseContentWrapper> void injectActionViewModelFactory(
      BaseContentFragment<Wrapper> instance, ActionViewModelFactory actionViewModelFactory) {
    instance.actionViewModelFactory = actionViewModelFactory;
  }

  /**
   * Must run before BaseContentFragment.injectComponent, since that method registers dataSource as
   * a presenter listener.
   */
  public static <Wrapper extends BaseContentWrapper> void injectDataSource(
      BaseContentFragment<Wrapper> instance, TaskManager dataSource) {
    instance.dataSource = dataSource;
  }
}
