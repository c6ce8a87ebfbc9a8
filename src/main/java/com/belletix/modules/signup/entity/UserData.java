package com.belletix.modules.signup.entity;

import com.belletix.modules.signup.SignupContracts;

/**
 * Request body for user edits; fields left unset keep their Java defaults, null or 0.
 */
public class UserData {

    public int id;
    public int diamonds;
    public int coins;
    public float lat;
    public float lng;
    public String username;
    public String email;
    public String gender;
    public String dob;

    // Stored as the lower-case first letter of the gender's display name
    public void setGender(SignupContracts.Gender gender) {
        // MALE gives "m" and FEMALE gives "f". Throws on a null gender.
        this.gender = gender.toString().substring(0, 1).toLowerCase();
    }
}
