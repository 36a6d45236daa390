<?xml version="1.0"?>
<!-- Advanced options of the new array. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h2>RAID Configuration: Advanced</h2>
      <form method="get" action="/servlet/DataArea">
        <input type="hidden" name="plugin" value="com.selnenia.om.ns.ui.webplugins.RAIDConfirmWebPlugin"/>
        <input type="hidden" name="flag" value="wizadv"/>
        <p>Stripe size (KB): <select name="stripesize"><option>64</option><option>32</option><option>128</option></select></p>
        <p>Read policy: <input type="checkbox" name="readpolicy" value="Read Ahead" checked="checked"/>Read Ahead
          <input type="checkbox" name="readpolicy" value="Adaptive"/>Adaptive</p>
        <p>Write policy: <select name="writepolicy"><option>Write Through</option><option>Write Back</option></select></p>
        <p>Cache policy: <select name="IOCachePolicy"><option>Direct I/O</option><option>Cached I/O</option></select></p>
        <input type="submit" value="Next"/>
      </form>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
