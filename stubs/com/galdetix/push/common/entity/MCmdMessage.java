// Stand-in for the push SDK (com.galdetix.push.common): a command result.
package com.galdetix.push.common.entity;

public class MCmdMessage {}
