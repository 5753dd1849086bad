/*
 * Holds the header, footer and navigation flags plus a title string resource for each kind of
 * screen, with one enum constant per kind. Every constant passes eleven booleans and an int to the
 * private constructor, which copies them into package-visible fields. The argument order does not
 * match the order the fields are declared in, so the constructor signature is the key to reading
 * each row. hideHeader is not a parameter and is set false for every constant. No method in the
 * enum reads the flags; they are plain data for code in the same package.
 */
package app.staples.mobile.cfa.widget;

import app.staples.R;

public enum PageType {
   /**
    * Argument positions are: back button, menu, logo, search, footer, browse nav, categories,
    * store finder, help link, rewards banner, legal footer, then title. Here logo, search, footer
    * and categories are true, and the title is 0, so no string resource is attached.
    */
   HOME_COLLAPSE                       (false, false, true, true, true,
                                        false, true, false, false, false, 
                                        false, 0),
   /**
    * Differs from HOME_COLLAPSE only in the fourth argument: showSearch is false here.
    */
   HOME                                (false, false, true, false, true,
                                        false, true, false, false, false, 
                                        false, 0),    
   /**
    * Shows a back button and categories but no search, and takes its title from a string resource.
    */
   ABOUT                               (true, false, false, false, false,
                                        false, true, false, false, false, 
                                        false, R.string.about_title),
   /**
    * Has neither a back button nor search; the ninth argument turns on the help link.
    */
   APPFEEDBACK                         (false, false, false, false, false,
                                        false, false, false, true, false,
                                        false, R.string.feedback_title),   
                                               
   /**
    * The rows from here through ARSMANAGE set only the back button and a title; every other flag
    * is false.
    */
   ADDCARD                             (true,false,false, false, false, 
                                        false, false, false, false, false, 
                                        false, R.string.add_card_title),
   ADDRESS                             (true,false,false, false, false, 
                                        false, false, false, false, false, 
                                        false, R.string.address_title),
   ADDADDRESS                          (true,false,false, false, false, 
                                        false, false, false, false, false, 
                                        false, R.string.add_new_address), 
   ARSMANAGE                           (true,false,false, false, false, 
                                        false, false, false, false, false, 
                                        false, R.string.ars_manage_summary),  

   /**
    * Sets only the help link and carries 0 instead of a title resource.
    */
   BARCODE                             (false, false, false, false, false, false, false, 
                                        false, true, false, false, 0),
   /**
    * Back button, search and categories with a title; many later rows such as FEED, LOGIN and
    * ORDER use the same flag pattern.
    */
   BROWSE                              (true, false, false, true, false, false, 
                                        true, false, false, false, false, R.string.browse_title),
   BUNDLE                              (true, false, false, true, false, false, true, 
                                        false, false, false, false, 0),
   /**
    * The one row with showBrowseNav and showStoreFinder true, alongside the help link; it has no
    * back button and no title.
    */
   CART                                (false, false, false, false, false, true, false, 
                                       true, true, false, false, 0),
   
   COGUEST                             (true,false,false, false, false, false, 
                                        false, false, false, false, false, R.string.guest_checkout_title),
   
   AMEX_COGUEST                        (true,false,false, false, false, false, 
                                        false, false, false, false, false, R.string.guest_checkout_title),
   
   COREG                               (true, false, false, false, false, false, 
                                        false, false, false, false, false,R.string.checkout_title),
   
   /**
    * No back button, but categories and the help link are shown.
    */
   CONFIRM                             (false, false, false, false, false, false, true, 
                                        false, true, false, false, R.string.order_confirm_title),
   
   /**
    * The only constant whose second argument, showMenu, is true; it also shows logo, search and
    * categories, but no back button or title.
    */
   DEFAULT                             (false,true, true, true, false, 
                                        false, true, false, false, false, 
                                        false, 0),
                                        
   FEED                                (true,false,false, true, false, false, 
                                        true, false, false, false, false, R.string.personal_feed_title),  
   
   LINK                                (true,false,false, true, false, false, 
                                        true, false, false, false, false, R.string.link_rewards_title), 
   NOTIFY                              (true,false,false, false, false, false, 
                                        false, false, false, false, false, R.string.prefs_title), 
   
   ENROLL                              (true, false, false, false, false, false, 
                                        false, false, false, false, false, R.string.staples_rewards), 
   
   LOGIN                               (true, false, false, true, false, false, 
                                        true, false, false, false, false, R.string.account_title), 
   
   ORDER                               (true, false, false, true, false, false, 
                                        true, false, false, false, false, R.string.order_title), 
   
   ORDER_DETAIL                        (true, false, false, true, false, false, 
                                        true, false, false, false, false, R.string.order_detail_title), 
   
   TRENDING_NOW                        (true, false, false, true, false, false, 
                                        true, false, false, false, false, R.string.trending_now), 
   
   COUPON                              (true, false, false, true, false, false, 
                                        true, false, false, false, false, R.string.coupons_title), 
   PASSWORD                            (true, false, false, false, false, false,
                                        false, false, false, false, false, R.string.password_reset), 
   /**
    * Same flags as CREATE_ACCOUNT, and the same title as LOGIN; unlike LOGIN it drops the back
    * button and adds the help link.
    */
   PROFILE                             (false, false, false, true, false, false, 
                                        true, false, true, false, false, R.string.account_title), 
   
   FAVORITE_LIST                        (true, false, false, true, false, false, 
                                        true, false, false, false, false, R.string.favorite_list_title), 
   
   CREATE_ACCOUNT                      (false, false, false, true, false, false, 
                                        true, false, true, false, false, R.string.create_account_title),

   /**
    * Same flags as SEARCH and SKU, all with title 0.
    */
   QUERY                               (true, false, false, true, false, false, 
                                        true, false, false, false, false, 0),

   /**
    * The only constant whose tenth argument, showRewardsBanner, is true.
    */
   REWARDS                             (true, false, false, false, false, false,
                                        false, false, false, true, false, R.string.rewards_title),

   REWARDS_WALLET                      (true, false, false, false, false, false,
                                        false, false, false, false, false, R.string.rewards_wallet),
   
   SEARCH                              (true, false, false, true, false, false, 
                                        true, false, false, false, false, 0), 
   
   /**
    * Like SEARCH except that showSearch is false.
    */
   SEARCHBAR                           (true, false, false, false, false, false, 
                                        true, false, false, false, false, 0),
   
   SKU                                 (true, false, false, true, false, false, 
                                        true, false, false, false, false, 0), 
   
   SKUSET                              (true, false, false, false, false, false, 
                                        false, false, false, false, false, R.string.sku_title), 
   
   STORE                               (true, false, false, true, false, false, 
                                        true, false, false, false, false,R.string.store_locator_title),
   SELECT_STORE                        (true, false, false, false, false, false, 
                                        false, false, false, false, false,R.string.select_store_profile),
   
   SELECT_DETAIL                       (true, false, false, false, false, false, 
                                        false, false, false, false, false,R.string.store_detail),                                     
                                        
   CHANGE_STORE                        (true, false, false, true, false, false, 
                                        true, false, false, false, false,R.string.change_store_title),   
                                             
   TERMS                               (true, false, false, false, false, false, 
                                        false, false, false, false, false,R.string.terms_title),                                                                                        
   FREQUENTLY_ASKED_QUE                (true, false, false, false, false, false,
                                        false, false, false, false, false,R.string.frequently_asked_questions),                                             

   REWARD_TERMS                        (true, false, false, false, false, false,
                                        false, false, false, false, false, R.string.terms_conditions),   
   ORDER_HELP                          (true, false, false, false, false, false, 
                                        false, false, false, false, false,R.string.help_center), 
                                        
   DISCLAIMER                          (true, false, false, false, false, false, 
                                        false, false, false, false, false,R.string.disclaimer),                                      
   
   VIEWCARD                            (true, false, false, true, false, false, 
                                        true, false, false, false, false,R.string.credit_card_title),
   
   WEEKLYAD                            (true, false, false, true, false, false, 
                                        true, false, false, false, false,R.string.weekly_ad_title),
   
   BESTDEAL                            (true, false, false, true, false, false, 
                                        true, false, false, false, false,R.string.best_deal_title),
                                        
   PICKUP                              (true, false, false, false, false, false, 
                                        false, false, false, false, false,R.string.pickup_person),
                                        
   REORDER                             (true, false, false, true, false, false, 
                                        true, false, false, false, false,R.string.reorder),
   
   /**
    * The only constant with the legal footer; BRP_BENEFIT below shares its title but not that
    * flag.
    */
   BRP_LEARN_MORE                      (true, false, false, false, false, false, 
                                        false, false, false, false, true, R.string.staples_plus),
                    
   BRP_BENEFIT                         (true, false, false, false, false, false, 
                                        false, false, false, false, false, R.string.staples_plus),
   
   STAPLES_PLUS_TERMS                  (true, false, false, false, false, false, 
                                        false, false, false, false, false, R.string.staples_plus_terms),  

   CANCEL_ORDER                        (true, false, false, false, false, false, 
                                        false, false, false, false, false, R.string.cancel_order), 

   /**
    * Back button and categories with no title resource.
    */
   TONER                               (true, false, false, false, false, false, 
                                        true, false, false, false, false, 0),
                                        /**
                                         * New constants go above this semicolon and must pass all
                                         * twelve arguments in the constructor's order.
                                         */
                                        ;
   /**
    * Fields are package-private and not final, so code in this package reads them directly.
    */
   boolean showMenu;
   boolean showSearch;
   boolean showStoreFinder;
   boolean showLogo;
   /**
    * Has no constructor argument, so it stays false for every constant.
    */
   boolean hideHeader;
   boolean showBackButton;
   boolean showFooter;
   boolean showBrowseNav;
   boolean showCategories;
   boolean showHelpLink;
   /**
    * A string resource ID, or 0 where a constant carries no title.
    */
   int title;
   boolean showRewardsBanner;
   boolean showLegalFooter;
   
   /**
    * This parameter order, not the order the fields are declared in, decides which flag each row
    * sets: showBackButton comes first and title last.
    */
   private PageType(boolean showBackButton,boolean showMenu, boolean showLogo, 
                    boolean showSearch, boolean showFooter, boolean showBrowseNav, 
                    boolean showCategories, boolean showStoreFinder,
                    boolean showHelpLink, boolean showRewardsBanner, boolean showLegalFooter, int title){
      this.showBackButton = showBackButton;
      
      this.showMenu = showMenu;
      this.showLogo = showLogo;
      
      this.hideHeader = false;
      
      this.showSearch = showSearch;
      
      this.showFooter = showFooter;
      this.showBrowseNav = showBrowseNav;
      
      this.showCategories = showCategories;
      this.showStoreFinder = showStoreFinder;
      this.showHelpLink = showHelpLink;
      
      this.title = title;
      
      this.showRewardsBanner = showRewardsBanner;
      this.showLegalFooter = showLegalFooter;
   }


}
