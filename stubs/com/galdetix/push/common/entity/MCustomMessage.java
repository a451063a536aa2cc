// Stand-in for the push SDK (com.galdetix.push.common): a custom (pass-through) message.
package com.galdetix.push.common.entity;

public class MCustomMessage {}
