/*
 * Supplies an EditMemberRoleActivity with its avatar source, task manager and user role mapper by
 * plain field assignment, with no checks. The three calls set separate fields, so their order does
 * not matter.
 */
package app.selnera.edit;

import com.garrito.kiteworks.presentation.cleanPresentation.selnera.edit.EditMemberRoleActivity;

import app.avatar.AvatarSource;
import app.userrole.mapping.UserRoleMapper;
import app.task.manager.TaskManager;

/**
 * Each method assigns one field on EditMemberRoleActivity.
 */
public final class EditMemberRoleInjector {
   public static void injectRoleSource(
      EditMemberRoleActivity instance, AvatarSource roleSource) {
      // The avatar source is stored in the field named roleSource.
      instance.roleSource = roleSource;
   }

   public static void injectTaskManager(EditMemberRoleActivity instance, TaskManager taskManager) {
      instance.taskManager = taskManager;
   }

   public static void injectUserRoleMapper(EditMemberRoleActivity instance, UserRoleMapper userRoleMapper) {
      instance.userRoleMapper = userRoleMapper;
   }
}
