/*
 * Stand-in for the Totem tariff-change bean (outside code, served on the Totem server): bound so that
 * the lookup of totem/TariffChange succeeds; ABI calls no method on it, so it has none.
 */
package com.sysabex.totem.ejb;

public class TariffChangeBean {
}
