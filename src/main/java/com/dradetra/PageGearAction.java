/*
 * Shows or hides a gear object depending on whether the new page is among the gear's selected
 * pages.
 */
package com.dradetra;

class PageGearAction extends GearAction {
    boolean[] selectedPages;

    PageGearAction(final GearData gearData, final DisplayObject target) {
        super(gearData);
        // Pages start unselected; listed indices of -1 or beyond pageCount are ignored.
        selectedPages = new boolean[pageCount];
        for (int i = 0; i < selectedPages.length; i++)
            selectedPages[i] = false;

        if (gearData.pageSelection != null) {
            int positions[] = gearData.pageIndices;
            for (int i = 0; i < positions.length; i++) {
                int p = positions[i];
                if (p < selectedPages.length && p != -1)// -1 not found
                    selectedPages[p] = true;
            }
        }
    }

    @Override
    void applyPage(DisplayObject gear, final DisplayObject target, int newPage, boolean gearAnimated) {
        currentPage = newPage;
        // newPage must lie within pageCount, the length of selectedPages.
        gear.setInternalVisible(selectedPages[newPage]);
    }
}
