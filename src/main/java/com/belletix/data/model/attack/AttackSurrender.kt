/*
 * Empty class with no fields or members.
 */
package com.belletix.data.model.attack

class AttackSurrender
