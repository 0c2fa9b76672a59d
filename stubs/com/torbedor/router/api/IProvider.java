// Stand-in for the maker's router library (not served): what a router provider is.
package com.torbedor.router.api;

public interface IProvider {
}
