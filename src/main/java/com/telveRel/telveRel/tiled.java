package com.telveRel.telveRel;

/**
 * Held as a field by pantallaPersonaje, level31, level32 and level4; none of them calls a member.
 */
public class tiled {

}
