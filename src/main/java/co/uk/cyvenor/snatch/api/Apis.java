/*
 * Builds the relative endpoint strings for the app's HTTP API by joining a version segment,
 * resource segments and optional fixed query strings. Private constants hold the pieces and public
 * constants hold the joined results, which the Retrofit annotations in the service interface use
 * as their paths. Placeholders in braces, such as {id}, are filled by @Path parameters whose names
 * must equal the public ID_PATH, TOOL_PATH and CODE_PATH values. Every member is a static final
 * string, so the class holds no state that can change.
 */
package co.uk.cyvenor.snatch.api;

public final class Apis {

  /**
   * Has no leading slash, so every joined path is relative and Retrofit resolves it against the
   * base URL's path; for example USER_API becomes the base URL followed by v1/user.
   */
  private static final String V1_PATH = "v1";

  public static final String ID_PATH = "id";
  public static final String TOOL_PATH = "tool";
  public static final String EXCLUDE = "exclude";
  public static final String CODE_PATH = "code";

  /**
   * Segments from here on start with a slash, so they can be appended straight after V1_PATH or
   * after one another without adding separators.
   */
  private static final String USER_PATH = "/user";
  private static final String USERNAME_PATH = "/username";
  private static final String USE_CODE_PATH = "/code";
  private static final String VERSION_PATH = "/version";
  private static final String CONFIGURATION_PATH = "/configuration";
  private static final String AROUND_PATH = "/around";
  private static final String PARCEL_PATH = "/parcels";
  private static final String MINE_PATH = "/mine";
  private static final String COUNTS = "/counts";
  private static final String TREASURES_PATH = "/treasures";
  private static final String LIKE_PATH = "/likes";
  private static final String REVEAL_PATH = "/reveal";
  private static final String REDEEM_PATH = "/redeem";
  private static final String KEEP_PATH = "/keep";
  private static final String OLD_PATH = "/old";
  private static final String REDEEMABLE_PATH = "/redeemable";
  private static final String SHOP_PATH = "/bundles";
  private static final String DIGITS_PATH = "/digits";
  private static final String FACEBOOK_PATH = "/facebook";
  private static final String ANDROID_PATH = "/android";
  private static final String USE_PATH = "/use";
  private static final String PASSWORD_PATH = "/password";
  private static final String RESET_PATH = "/reset";
  private static final String GEOCODE_PATH = "/geocode";
  private static final String FREE_PATH = "/free";
  private static final String VERIFY_PATH = "/verify";
  private static final String CONNECT_PATH = "/connect";
  private static final String AVAILABLE_PATH = "/available";
  private static final String AVATAR_PATH = "/avatar";
  private static final String FRIENDS_PATH = "/friends";
  private static final String INVITATIONS_PATH = "/invitations";
  private static final String COUNT_PATH = "/count";
  private static final String INCOMING_PATH = "/incoming";
  private static final String OUTGOING_PATH = "/outgoing";
  private static final String SNATCH_PATH = "/attack";
  private static final String SNATCHING_PATH = "/attacks";
  private static final String SEARCH_PATH = "/search";
  private static final String SNATCHERS_PATH = "/players";
  private static final String FRIEND_PATH = "/friend";
  private static final String INVITE_PATH = "/invite";
  private static final String ACCEPT_PATH = "/accept";
  private static final String REJECT_PATH = "/reject";
  private static final String REMOVE_PATH = "/remove";
  private static final String TOOLS_PATH = "/tools";
  private static final String DEPLOY_PATH = "/deploy";
  private static final String INTERRUPT_PATH = "/interrupt";
  private static final String STATUS_PATH = "/status";
  private static final String DEPLOYMENTS_PATH = "/deployments";
  private static final String DEVICE_PATH = "/device";
  private static final String FCM_PATH = "/fcm";
  private static final String USER_LOCATION_PATH = "/location";
  private static final String CHECKIN_PATH = "/checkin";
  private static final String CHECKOUT_PATH = "/checkout";
  private static final String OFFERS_PATH = "/secondary-offers";
  private static final String SAFEHOUSE_PATH = "/shelters";
  private static final String DECLARE = "/declare";
  private static final String SIGN_IN_PATH = "/signin";
  private static final String SIGN_UP_PATH = "/signup";
  private static final String GOOGLE_PATH = "/google";
  /**
   * Fixed query strings choose which fields the server returns. Each brace group holds a comma or
   * a colon, so it does not fit Retrofit's placeholder name pattern and stays part of the URL
   * instead of being treated as a path replacement.
   */
  private static final String LOCATION_PARAMS_PATH = "?params=player{lat,lng}";
  private static final String PERSONAL_PARAMS_PATH = "?params=player{email,personal}";
  private static final String USER_PROFILE_PARAMS_PATH = "?params=player{:all}";
  private static final String MY_PROFILE_PARAMS_PATH = "?params=user{:all}";
  private static final String NEARBY_SNATCHERS_PARAMS_PATH = "?params=player{username,avatar}";
  private static final String PRODUCT_PARAMS_PATH = "?params=product{:all}";
  /**
   * Asks for product fields and is the same string as PRODUCT_PARAMS_PATH, so TREASURES_API and
   * WINNINGS_API request the same field set.
   */
  private static final String TREASURE_PARAMS_PATH = "?params=product{:all}";
  /**
   * Only REDEEM_SAFEHOUSE_OFFER_API uses this top-level segment; SAFEHOUSE_OFFERS_PATH below is
   * nested under a shelter id instead.
   */
  private static final String SAFEHOUSE_OFFERS_PATH_REDEEM = "/shelter-offers";
  private static final String SAFEHOUSE_OFFERS_PATH = "/offers";
  private static final String SAFEHOUSE_PARAMS_PATH = "?params=shelter{:all}";
  /**
   * Names for query or form parameters rather than path segments; note that COUNTRY_CODE_PARAM's
   * value is region.
   */
  public static final String TOKEN_PARAM = "token";
  public static final String USERNAME_PARAM = "username";
  public static final String ADDRESS_PARAM = "address";
  public static final String PARAMS_PARAM = "params";
  public static final String IDS_PARAM = "ids";
  public static final String PAGE_PARAM = "page";
  public static final String COUNTRY_CODE_PARAM = "region";
  public static final String TIMEZONE_PARAM = "timezone";
  public static final String EMAIL_PARAM = "email";
  private static final String DEFEND_PATH = "/defend";
  private static final String SURRENDER_PATH = "/surrender";
  private static final String PAYMENTS_PATH = "/payments";
  private static final String ATTACH_PATH = "/attach";
  private static final String COLLECT_PATH = "/collect";
  private static final String ELEMENTS_PATH = "/elements";
  private static final String AVATARS = "/avatars";
  private static final String NOTIFICATIONS_PATH = "/notifications";
  private static final String REWARDS_PATH = "/awards";

  private static final String SHARE_PATH = "/share";
  private static final String TUTORIALS_PATH = "/tutorials";
  private static final String XP_PATH = "/xp";
  /**
   * Unlike the other segments this one names a JSON file, so TIPS_API resolves to
   * v1/loadingTips.json.
   */
  private static final String TIPS_PATH = "/loadingTips.json";

  private static final String WINNINGS_PATH = "/winnings";

  /**
   * Each joined value is a constant expression made only of string constants, which is what lets
   * annotation attributes use it; adding a piece computed at run time would make those annotations
   * fail to compile.
   */
  public static final String USER_API = V1_PATH + USER_PATH;

  public static final String USERNAME_AVAILABILITY_API = V1_PATH + USERNAME_PATH;

  /**
   * The query flag is fixed into the path, so every call through this constant sends
   * privacy_accepted=true.
   */
  public static final String CREATE_ACCOUNT_API =
      V1_PATH + "/auth?privacy_accepted=true";

  public static final String SIGN_UP_API = V1_PATH + USER_PATH + SIGN_UP_PATH;
  public static final String SIGN_IN_API = V1_PATH + USER_PATH + SIGN_IN_PATH;

  public static final String VERSION_API = V1_PATH + VERSION_PATH;

  public static final String CONFIGURATION_API = V1_PATH + CONFIGURATION_PATH;

  public static final String NEARBY_SNATCHERS_API = V1_PATH + SNATCHERS_PATH;

  public static final String NEARBY_API = V1_PATH + AROUND_PATH;

  private static final String ATTACK_PARAMS_PATH = "?params=attack{:all}";

  /**
   * Repeats the attack params string inline, so the result is
   * v1/attacks/incoming?params=attack{:all}.
   */
  public static final String CHECK_INCOMING_API =
      V1_PATH + SNATCHING_PATH + INCOMING_PATH + "?params=attack{:all}";
  public static final String CHECK_OUTGOING_API =
      V1_PATH + SNATCHING_PATH + OUTGOING_PATH + "?params=attack{:all}";

  public static final String ATTACK_DETAILS = V1_PATH + SNATCHING_PATH + "/{" + ID_PATH + "}";

  /**
   * Expands to v1/players/{id}?params=player{:all}; the path placeholder is filled while the query
   * part stays literal.
   */
  public static final String SNATCHER_API =
      V1_PATH + SNATCHERS_PATH + "/{" + ID_PATH + "}" + "?params=player{:all}";

  public static final String LIKE_TREASURES_API = V1_PATH + TREASURES_PATH + LIKE_PATH + DECLARE;

  public static final String TREASURES_API =
      V1_PATH + TREASURES_PATH + TREASURE_PARAMS_PATH;

  public static final String REVEAL_API = V1_PATH + WINNINGS_PATH + REVEAL_PATH;

  public static final String WINNINGS_API =
      V1_PATH + WINNINGS_PATH + PRODUCT_PARAMS_PATH;

  public static final String PARCELS_API = V1_PATH + PARCEL_PATH;

  private static final String PARCEL_PARAMS_PATH = "?params=parcel{:all}";

  public static final String USER_PARCELS_API =
      V1_PATH + PARCEL_PATH + MINE_PATH + PARCEL_PARAMS_PATH;

  /**
   * Two collect forms exist: this one puts the parcel id in the path as v1/parcels/{id}/collect,
   * while PARCEL_COLLECT_API_V2 is v1/parcels/collect with no placeholder.
   */
  public static final String PARCEL_COLLECT_API =
      V1_PATH + PARCEL_PATH + "/{" + ID_PATH + "}" + COLLECT_PATH;

  public static final String PARCEL_COLLECT_API_V2 = V1_PATH + PARCEL_PATH + COLLECT_PATH;

  public static final String PARCEL_COLLECT_FIRST_API = V1_PATH + PARCEL_PATH + FREE_PATH;

  /**
   * Reuses the mine segment, giving v1/parcels/mine/counts with no params query, unlike
   * USER_PARCELS_API.
   */
  public static final String USER_PARCEL_COUNT_API =
      V1_PATH + PARCEL_PATH + MINE_PATH + COUNTS;

  public static final String PARCEL_ADDRESS_API =
      V1_PATH + PARCEL_PATH + "/{" + ID_PATH + "}" + GEOCODE_PATH;

  public static final String PARCEL_DETAILS_API = V1_PATH + PARCEL_PATH + "/{" + ID_PATH + "}";

  public static final String USED_WINNINGS_API =
      V1_PATH + WINNINGS_PATH + OLD_PATH + PRODUCT_PARAMS_PATH;

  public static final String MARK_REDEEMED_API =
      V1_PATH + WINNINGS_PATH + "/{" + ID_PATH + "}" + REDEEM_PATH;

  public static final String SHOP_API = V1_PATH + SHOP_PATH;

  public static final String FACEBOOK_CONNECT_API =
      V1_PATH + FACEBOOK_PATH + CONNECT_PATH;

  /**
   * Reaches connect under v1/user, while FACEBOOK_CONNECT_API reaches it under v1/facebook.
   */
  public static final String FACEBOOK_CONNECT_OLD_API =
      V1_PATH + USER_PATH + CONNECT_PATH;

  public static final String LOCATION_API =
      V1_PATH + USER_PATH + LOCATION_PARAMS_PATH;

  public static final String PERSONAL_API =
      V1_PATH + USER_PATH + PERSONAL_PARAMS_PATH;

  public static final String USER_PROFILE_API =
      V1_PATH + USER_PATH + USER_PROFILE_PARAMS_PATH;

  public static final String USER_LOCATION_API = V1_PATH + USER_PATH + USER_LOCATION_PATH;

  /**
   * Same path as CREATE_ACCOUNT_API but without its privacy query.
   */
  public static final String ATTACH_DIGITS_API = V1_PATH + "/auth";

  public static final String FACEBOOK_ATTACH_API =
      V1_PATH + FACEBOOK_PATH + ATTACH_PATH;

  public static final String REDEEM_CODE_API =
      V1_PATH + USE_CODE_PATH + "/{" + CODE_PATH + "}" + ANDROID_PATH;

  public static final String UPDATE_AVATAR_API = V1_PATH + AVATAR_PATH;

  public static final String CHANGE_PASSWORD_API =
      V1_PATH + USER_PATH + PASSWORD_PATH;

  public static final String FORGOT_API = V1_PATH + PASSWORD_PATH + RESET_PATH;

  public static final String NOTIFICATIONS_API = V1_PATH + NOTIFICATIONS_PATH;

  public static final String FRIEND_REQUEST_COUNT_API =
      V1_PATH + FRIENDS_PATH + INVITATIONS_PATH + COUNT_PATH;

  public static final String SEARCH_USERNAME_API =
      V1_PATH + USERNAME_PATH + SEARCH_PATH;

  public static final String FRIENDS_INVITE_API =
      V1_PATH + FRIENDS_PATH + "/{" + ID_PATH + "}" + INVITE_PATH;

  public static final String FRIENDS_ACCEPT_API =
      V1_PATH + FRIENDS_PATH + "/{" + ID_PATH + "}" + ACCEPT_PATH;

  public static final String FRIENDS_REJECT_API =
      V1_PATH + FRIENDS_PATH + "/{" + ID_PATH + "}" + REJECT_PATH;

  public static final String FRIENDS_REMOVE_API =
      V1_PATH + FRIENDS_PATH + "/{" + ID_PATH + "}" + REMOVE_PATH;

  public static final String SNATCH_API =
      V1_PATH + SNATCHERS_PATH + "/{" + ID_PATH + "}" + SNATCH_PATH;

  /**
   * Has the same /attack tail as SNATCH_API but sits under v1/friends/{id} instead of
   * v1/players/{id}.
   */
  public static final String SNATCH_FRIEND__API =
      V1_PATH + FRIENDS_PATH + "/{" + ID_PATH + "}" + SNATCH_PATH;

  public static final String FRIEND_SNATCHERS_API = V1_PATH + FRIENDS_PATH;

  public static final String TOOLS_API = V1_PATH + TOOLS_PATH;

  /**
   * Uses the {tool} placeholder, giving v1/tools/{tool}/deploy; the service interface binds this
   * one constant to both a POST and a GET.
   */
  public static final String DEPLOY_TOOL_API =
      V1_PATH + TOOLS_PATH + "/{" + TOOL_PATH + "}" + DEPLOY_PATH;

  public static final String INTERRUPT_TOOL_API =
      V1_PATH + TOOLS_PATH + "/{" + TOOL_PATH + "}" + INTERRUPT_PATH;

  public static final String TOOLS_DEPLOYED_API = V1_PATH + TOOLS_PATH + DEPLOYMENTS_PATH;

  public static final String FCM_TOKEN_API = V1_PATH + DEVICE_PATH + FCM_PATH;

  public static final String SAFEHOUSE_CHECKIN_API =
      V1_PATH + SAFEHOUSE_PATH + "/{" + ID_PATH + "}" + CHECKIN_PATH;

  public static final String SAFEHOUSE_CHECKOUT_API =
      V1_PATH + SAFEHOUSE_PATH + "/{" + ID_PATH + "}" + CHECKOUT_PATH;

  public static final String OFFERS_API = V1_PATH + OFFERS_PATH + PRODUCT_PARAMS_PATH;

  public static final String SAFEHOUSES_API = V1_PATH + SAFEHOUSE_PATH + SAFEHOUSE_PARAMS_PATH;

  public static final String REDEEM_OFFER_API =
      V1_PATH + OFFERS_PATH + "/{" + ID_PATH + "}" + REDEEM_PATH;

  /**
   * Inlines the same string as SAFEHOUSE_PARAMS_PATH after /status, so it reads
   * v1/shelters/status?params=shelter{:all}.
   */
  public static final String SAFEHOUSE_STATUS_API =
      V1_PATH + SAFEHOUSE_PATH + STATUS_PATH + "?params=shelter{:all}";

  /**
   * Nested under a shelter id as v1/shelters/{id}/offers, unlike the top-level redeem path below.
   */
  public static final String SAFEHOUSE_OFFERS_API =
      V1_PATH + SAFEHOUSE_PATH + "/{" + ID_PATH + "}" + SAFEHOUSE_OFFERS_PATH;

  public static final String REDEEM_SAFEHOUSE_OFFER_API =
      V1_PATH + SAFEHOUSE_OFFERS_PATH_REDEEM + "/{" + ID_PATH + "}" + REDEEM_PATH;

  public static final String AVATAR_ELEMENTS_API = V1_PATH + AVATAR_PATH + ELEMENTS_PATH;

  public static final String DEFEND_API =
      V1_PATH + SNATCHING_PATH + "/{" + ID_PATH + "}" + DEFEND_PATH + "/{" + TOOL_PATH + "}";

  public static final String SURRENDER_API = V1_PATH + SNATCHING_PATH
      + "/{" + ID_PATH + "}" + SURRENDER_PATH;

  public static final String PURCHASE_API = V1_PATH + PAYMENTS_PATH + GOOGLE_PATH;

  public static final String SNATCHER_AVATARS = V1_PATH + AVATARS;


  public static final String SHARE_API = V1_PATH + USER_PATH + SHARE_PATH;

  public static final String REWARDS_API = V1_PATH + REWARDS_PATH;

  /**
   * Writes the placeholder as the literal {id}, which matches the other id placeholders only while
   * ID_PATH stays id.
   */
  public static final String XP_API = V1_PATH + XP_PATH + "/{id}";
  public static final String TUTORIALS_API = V1_PATH + TUTORIALS_PATH;

  public static final String TIPS_API = V1_PATH + TIPS_PATH;

  }
