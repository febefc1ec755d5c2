/*
 * Turns a comma-separated red, green, blue string into a lowercase #rrggbb hex string.
 */
package com.telvozo.pos.util;

import java.awt.Color;

public class ColorUtils {
    // Converts an "r,g,b" string into a "#rrggbb" hex color.
    public static String getColor(String valColor)
    {
        String tabColor[] = valColor.split(",");
        // Needs at least three unspaced integers from 0 to 255; extra parts are ignored, and bad
        // ones throw.
        Color color = new Color(Integer.parseInt(tabColor[0]),Integer.parseInt(tabColor[1]),Integer.parseInt(tabColor[2]));
        
        // Masking drops the alpha byte: "0,0,255" gives 0xFF, hex "ff", padded below to "0000ff".
        String hex =  Integer.toHexString(color.getRGB() & 0xFFFFFF);
        
        if(hex.length() < 6) {
             int length =  6  -  hex.length();  
             for(int h = 0 ; h < length ; h++)
             { 
                 hex = "0" + hex;
             }
        }      
        hex = "#"+hex;
        return hex;
    }
    
}
