package vn.telvetor.telvetor.listener;

/**
 * The interface List item click.
 */
public interface ListItemClickImp {
    /**
     * On list item clicked.
     *
     * @param position the position
     * @param item     the item
     */
    void onListItemClicked(int position, Object item);
}
