/*
 * Holds the user's deal list and search filter choices as two nested settings objects, stored
 * mostly as positions in option lists. getDefaultConfiguration creates both parts through their
 * own default factories, so neither is null after it. The int constants give names to those
 * positions and to keys for each deal setting. Multi-choice filters keep lists of positions;
 * single-choice filters keep one int.
 */
package vn.telvetor.telvetor.config;

import java.util.ArrayList;

public class UserConfiguration {
    private SearchConfiguration searchConfiguration;
    private DealConfiguration dealConfiguration;

    /**
     * Keys 0 to 4, one for each deal setting held in DealConfiguration.
     */
    public static final int KEY_DEAL_DISPLAY_TYPE = 0;
    public static final int KEY_DEAL_DISTRICT = 1;
    public static final int KEY_DEAL_TYPE = 2;
    public static final int KEY_DEAL_PRICE = 3;
    public static final int KEY_DEAL_SORT = 4;

    /**
     * Not final, so these can be reassigned; getDefaultDealConfiguration reads DEAL_DISPLAY_GRID
     * when it runs.
     */
    public static int DEAL_DISPLAY_GRID = 0;
    public static int DEAL_DISPLAY_LIST = 1;

    /**
     * Sort positions 0 to 2; 0 is the default sort in both default factories.
     */
    public static final int DEAL_SORT_NEWEST = 0;
    public static final int DEAL_SORT_PRICE = 1;
    public static final int DEAL_SORT_NEARBY = 2;

    /**
     * Price positions 0 to 3; 0 is the default price in both default factories.
     */
    public static final int DEAL_PRICE_ALL = 0;
    public static final int DEAL_PRICE_BELOW_100 = 1;
    public static final int DEAL_PRICE_100_250 = 2;
    public static final int DEAL_PRICE_ABOVE_250 = 3;

    /**
     * Search sort positions, a separate set from the deal sort positions above.
     */
    public static final int SEARCH_SORT_MATCH = 0;
    public static final int SEARCH_SORT_HIGH_RATE = 1;
    public static final int SEARCH_SORT_NEAR = 2;

    public SearchConfiguration getSearchConfiguration() {
        return searchConfiguration;
    }

    public void setSearchConfiguration(SearchConfiguration searchConfiguration) {
        this.searchConfiguration = searchConfiguration;
    }

    public void setDealConfiguration(DealConfiguration dealConfiguration) {
        this.dealConfiguration = dealConfiguration;
    }

    public DealConfiguration getDealConfiguration() {
        return dealConfiguration;
    }

    /**
     * A new, independent object on each call, so changing it does not affect later defaults.
     */
    public static UserConfiguration getDefaultConfiguration(){
        UserConfiguration configuration = new UserConfiguration();
        configuration.setDealConfiguration(DealConfiguration.getDefaultDealConfiguration());
        configuration.setSearchConfiguration(SearchConfiguration.getDefaultSearchConfiguration());
        return configuration;
    }

    public static class SearchConfiguration{
        private ArrayList<Integer> districtPos;
        private int sortPos;
        private int categoryPos;
        private ArrayList<Integer> utilPos;
        private int pricePos;

        /**
         * categoryPos starts at -1, below any list position, while price and sort start at 0 and
         * both lists start empty rather than null.
         */
        public static SearchConfiguration getDefaultSearchConfiguration(){
            SearchConfiguration config = new SearchConfiguration();
            config.setDistrictPos(new ArrayList<Integer>());
            config.setCategoryPos(-1);
            config.setUtilPos(new ArrayList<Integer>());
            config.setPricePos(0);
            config.setSortPos(0);

            return config;
        }

        public ArrayList<Integer> getDistrictPos() {
            return districtPos;
        }

        public void setDistrictPos(ArrayList<Integer> districtPos) {
            this.districtPos = districtPos;
        }

        public int getSortPos() {
            return sortPos;
        }

        public void setSortPos(int sortPos) {
            this.sortPos = sortPos;
        }

        public int getCategoryPos() {
            return categoryPos;
        }

        public void setCategoryPos(int categoryPos) {
            this.categoryPos = categoryPos;
        }

        public ArrayList<Integer> getUtilPos() {
            return utilPos;
        }

        public void setUtilPos(ArrayList<Integer> utilPos) {
            this.utilPos = utilPos;
        }

        public int getPricePos() {
            return pricePos;
        }

        public void setPricePos(int pricePos) {
            this.pricePos = pricePos;
        }

        @Override
        public String toString() {
            // The regex turns "[", "]" and ", " into tabs: a list [2, 5] prints as tab 2 tab 5
            // tab, and an empty list as two tabs. sortPos is not included, and a null list throws
            // here.
            return "SearchConfiguration{" +
                    "districtPos=" + districtPos.toString().replaceAll("\\[|\\]|[,][ ]","\t") +
                    ", utilPos=" + utilPos.toString().replaceAll("\\[|\\]|[,][ ]","\t") +
                    ", pricePos=" + pricePos +
                    ", categoryPos=" + categoryPos +
                    '}';
        }
    }

    public static class DealConfiguration{
        private int dealDisplayType;
        private ArrayList<Integer> dealDistrictPos;
        private ArrayList<Integer> dealTypePos;
        private int dealPricePos;
        private int dealSortPos;

        /**
         * Display starts as grid, both position lists start empty, and price and sort start at 0.
         */
        public static DealConfiguration getDefaultDealConfiguration(){
            DealConfiguration config = new DealConfiguration();
            config.setDealDisplayType(DEAL_DISPLAY_GRID);
            config.setDealDistrictPos(new ArrayList<Integer>());
            config.setDealTypePos(new ArrayList<Integer>());

            config.setDealPricePos(0);
            config.setDealSortPos(0);

            return config;
        }

        public int getDealDisplayType() {
            return dealDisplayType;
        }

        public void setDealDisplayType(int dealDisplayType) {
            this.dealDisplayType = dealDisplayType;
        }

        public ArrayList<Integer> getDealDistrictPos() {
            return dealDistrictPos;
        }

        public void setDealDistrictPos(ArrayList<Integer> dealDistrictPos) {
            this.dealDistrictPos = dealDistrictPos;
        }

        public ArrayList<Integer> getDealTypePos() {
            return dealTypePos;
        }

        public void setDealTypePos(ArrayList<Integer> dealTypePos) {
            this.dealTypePos = dealTypePos;
        }

        public int getDealPricePos() {
            return dealPricePos;
        }

        public void setDealPricePos(int dealPricePos) {
            this.dealPricePos = dealPricePos;
        }

        public int getDealSortPos() {
            return dealSortPos;
        }

        public void setDealSortPos(int dealSortPos) {
            this.dealSortPos = dealSortPos;
        }
    }
}
