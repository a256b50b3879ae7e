package app.selnera.edit;

import com.garrito.kiteworks.presentation.cleanPresentation.selnera.edit.EditMemberRoleActivity;

import app.avatar.AvatarSource;
import app.userrole.mapping.UserRoleMapper;
import app.task.manager.TaskManager;

/**
 * Each method assigns one field on EditMemberRoleActivity. The method names do not match the
 * fields, so go by the parameter type.
 */
public final class EditMemberRoleInjector {
   public static void injectAnalytics(
      EditMemberRoleActivity instance, AvatarSource memberProvider) {
      instance.memberProvider = memberProvider;
   }

   public static void injectSession(EditMemberRoleActivity instance, TaskManager eventRouter) {
      instance.eventRouter = eventRouter;
   }

   public static void injectDialogs(EditMemberRoleActivity instance, UserRoleMapper memberMapper) {
      instance.memberMapper = memberMapper;
   }
}
