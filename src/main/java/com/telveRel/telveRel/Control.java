package com.telveRel.telveRel;

/**
 * Held as a field by pantallaPersonaje; nothing calls a member.
 */
public class Control {

}
