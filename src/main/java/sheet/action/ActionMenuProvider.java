/*
 * Dagger factory for ActionMenuItems. create returns one shared provider, while get and
 * newInstance build a new menu on every call, so no menu state is shared between sheets.
 */
package sheet.action;

import dagger.internal.Factory;

public final class ActionMenuProvider implements Factory<ActionMenuItems> {

    public static ActionMenuProvider create() {
        return SingletonHolder.getInstance();
    }

    public static ActionMenuItems newInstance() {
        return new ActionMenuItems();
    }

    @Override
    public ActionMenuItems get() {
        return newInstance();
    }

    public static final class SingletonHolder {
        public static final ActionMenuProvider instance = new ActionMenuProvider();

        public static ActionMenuProvider getInstance() {
            return instance;
        }
        
    }
}
