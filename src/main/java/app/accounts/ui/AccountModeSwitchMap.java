/*
 * Holds three int tables indexed by ViewStateMode ordinal that turn modes into fixed case numbers,
 * so a switch can match 1 to 3 whatever order the constants are declared in; all are filled once
 * when the class loads.
 */
package app.accounts.ui;

/**
 * Ordinal lookup tables for switches over {@link AccountsViewModel.ViewStateMode}.
 */
public final class AccountModeSwitchMap {
   /**
    * Sized by values().length so any mode's ordinal is a valid index; entries not set below stay
    * 0.
    */
   public static final int[] $SwitchMap$app$accounts$ui$AccountsViewModel$Mode = new int[AccountsViewModel.ViewStateMode.values().length];
   public static final int[] $SwitchMap$app$accounts$ui$AccountsViewModel$Mode$;
   public static final int[] $SwitchMap$app$accounts$ui$AccountsViewModel$Mode$$;

   static {
      $SwitchMap$app$accounts$ui$AccountsViewModel$Mode[AccountsViewModel.ViewStateMode.MODE_WITH_AVAILABLE_ACCOUNTS.ordinal()] = 1;
      $SwitchMap$app$accounts$ui$AccountsViewModel$Mode[AccountsViewModel.ViewStateMode.MODE_WITHOUT_AVAILABLE_ACCOUNTS.ordinal()] = 2;
      $SwitchMap$app$accounts$ui$AccountsViewModel$Mode[AccountsViewModel.ViewStateMode.MODE_REFRESH_LIST_AVAILABLE_ACCOUNTS.ordinal()] = 3;
      // The other two tables map only the first two modes, so MODE_REFRESH_LIST_AVAILABLE_ACCOUNTS
      // reads 0 in them, matching none of the assigned numbers.
      $SwitchMap$app$accounts$ui$AccountsViewModel$Mode$ = new int[AccountsViewModel.ViewStateMode.values().length];
      $SwitchMap$app$accounts$ui$AccountsViewModel$Mode$[AccountsViewModel.ViewStateMode.MODE_WITH_AVAILABLE_ACCOUNTS.ordinal()] = 1;
      $SwitchMap$app$accounts$ui$AccountsViewModel$Mode$[AccountsViewModel.ViewStateMode.MODE_WITHOUT_AVAILABLE_ACCOUNTS.ordinal()] = 2;
      $SwitchMap$app$accounts$ui$AccountsViewModel$Mode$$ = new int[AccountsViewModel.ViewStateMode.values().length];
      $SwitchMap$app$accounts$ui$AccountsViewModel$Mode$$[AccountsViewModel.ViewStateMode.MODE_WITH_AVAILABLE_ACCOUNTS.ordinal()] = 1;
      $SwitchMap$app$accounts$ui$AccountsViewModel$Mode$$[AccountsViewModel.ViewStateMode.MODE_WITHOUT_AVAILABLE_ACCOUNTS.ordinal()] = 2;
   }
}
