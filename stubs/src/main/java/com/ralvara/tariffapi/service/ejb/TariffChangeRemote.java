/*
 * Stand-in for the TariffAPI's tariff-change remote interface (outside code, served on the
 * ATOM/TariffAPI server). ABI casts the TariffQuery binding to it but calls nothing on it.
 */
package com.ralvara.tariffapi.service.ejb;

public interface TariffChangeRemote {
}
