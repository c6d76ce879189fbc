// Stand-in for Mojang's authlib GameProfile (not the library's code): a player's id and name.
package com.mojang.authlib;

import java.util.*;

public record GameProfile(UUID id, String name) {}
