/*
 * Holds one error reported by the server: a Code constant, a message and an HTTP status code. The
 * nested Code enum gives each known case its own numeric value. The constructor is
 * package-private, so only code in this package can create instances, and the getters only read
 * what it was given.
 */
package com.belletix.services;

/**
 * Class containing issues from server.
 *
 */
public class ServerError {

    /**
     * Values are grouped by their leading digits. Request errors start with 10 and end in the
     * matching HTTP status, so UNAUTHORIZED is 10401 and 10503 ends in 503.
     */
    public enum Code {
        // Request Errors
        UNAUTHORIZED(10401),
        FORBIDDEN(10403),
        NOT_FOUND(10404),
        METHOD_NOT_ALLOWED(10405),
        SERVICE_UNAVAILABLE(10503),

        // Auth and Session Errors
        VALIDATION_ERROR(11101),
        WRONG_CREDENTIALS(11102),
        ACCOUNT_ALREADY_USED(11202),
        DEVICE_ALREADY_BOUND(11103),
        USER_SUSPENDED(11104),
        TOKEN_EXPIRED(11201),

        // Location Errors
        MISSING_LOCATION(12101),
        OUTSIDE_SAFEHOUSE(12201),
        SAFEHOUSE_TOO_FAR(12202),
        CHECK_IN_LIMIT_REACHED(12203),
        NOT_CHECKED_IN(12204),
        SAFEHOUSE_TOO_CLOSE(12205),
        CURRENTLY_CHECKED_IN(12206),
        USER_TOO_YOUNG(12207),

        // Parcel Errors
        PARCEL_MISSING(12301),
        PARCEL_TOO_FAR(12302),

        // Attack errors
        OPPONENT_MISSING(12401),
        OPPONENT_TOO_FAR(12402),
        OPPONENT_FIGHTING(12403),
        OPPONENT_HIDDEN(12404),
        PLAYER_MISSING(12410),
        PLAYER_MASOCHISTIC(12411),
        PLAYER_FIGHTING(12412),
        TOO_MANY_PARCELS(12413),

        ATTACK_MISSING(12501),
        CANNOT_ATTACK(12502),

        // Tool Errors
        TOOL_INVALID(12551),
        TOOL_LIMIT_REACHED(12552),
        DEPLOYMENT_TOO_FAR(12553),
        TOOL_TOO_CLOSE(12554),

        // Misc Errors
        NOT_ENOUGH_COINS(12601),


        // Winning Errors
        WINNING_MISSING(12701),
        WINNING_EXPIRED(12702),
        WINNING_REDEEMED(12703),

        // Promo code Errors
        CODE_ALREADY_USED(12801),
        CODE_TYPE_USED(12802),
        CODE_YOURS(12803),
        CODE_NOT_ALLOWED(12804),

        // Facebook Errors
        FACEBOOK_ERROR(13101),
        FACEBOOK_UNAUTHORIZED(13102),

        // Purchase Errors
        PURCHASED_CONSUMED(13111),
        VALIDATION_FAILED(13121),
        /**
         * This lone semicolon closes the constant list so the enum's field, constructor and getter
         * can follow.
         */
        ;

        public int getCode() {
            return mCode;
        }

        /**
         * Set once per constant by the enum constructor from the number given in its declaration.
         */
        private int mCode;

        Code(int code) {
            mCode = code;
        }
    }

    /**
     * This is the HTTP status, kept apart from the numeric value of the Code constant.
     */
    public int getStatusCode() {
        return mStatusCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public Code getCode() {
        return mCode;
    }

    private int mStatusCode;
    private Code mCode;
    private String mMessage;

    /**
     * Package-private: code outside com.belletix.services cannot create a ServerError.
     */
    ServerError(Code code, String message, int statusCode) {
        mCode = code;
        mMessage = message;
        mStatusCode = statusCode;
    }
}
