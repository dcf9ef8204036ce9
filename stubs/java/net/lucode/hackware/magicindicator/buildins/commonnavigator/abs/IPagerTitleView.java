// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a small replacement written from this app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** One tab title; told when it becomes (or stops being) the current one. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent goes from 0 to 1 as the pager moves away from this title. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent goes from 0 to 1 as the pager moves onto this title. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
