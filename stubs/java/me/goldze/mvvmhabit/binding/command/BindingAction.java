// Stand-in for MVVMHabit (me.goldze.mvvmhabit): a small replacement written from this app's calls.
package me.goldze.mvvmhabit.binding.command;

/** An action a bound view runs. */
public interface BindingAction {
    void call();
}
