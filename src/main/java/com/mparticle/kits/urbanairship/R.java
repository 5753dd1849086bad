package com.mparticle.kits.urbanairship;

public final class R {
}
