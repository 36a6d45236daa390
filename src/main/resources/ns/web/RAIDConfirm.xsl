<?xml version="1.0"?>
<!-- The RAID configuration to apply. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h2>RAID Configuration: Confirm</h2>
      <table border="1">
        <tr><td>System</td><td><xsl:value-of select="//ServiceTag"/> (<xsl:value-of select="//Platform"/>)</td></tr>
        <tr><td>Controller</td><td><xsl:value-of select="//RAIDCtrllerType"/></td></tr>
        <tr><td>RAID level</td><td><xsl:value-of select="//RAIDLevel"/></td></tr>
        <xsl:if test="//RAIDSize"><tr><td>Size (MB)</td><td><xsl:value-of select="//RAIDSize"/></td></tr></xsl:if>
        <xsl:for-each select="//Disk"><tr><td>Disk</td><td><xsl:value-of select="Channel"/>:<xsl:value-of select="ID"/> (<xsl:value-of select="Size"/> MB)</td></tr></xsl:for-each>
        <xsl:if test="//StripeSize"><tr><td>Stripe size</td><td><xsl:value-of select="//StripeSize"/></td></tr>
          <tr><td>Policies</td><td><xsl:for-each select="//ReadPolicy"><xsl:value-of select="."/>, </xsl:for-each>
            <xsl:value-of select="//WritePolicy"/>, <xsl:value-of select="//IOCachePolicy"/></td></tr></xsl:if>
      </table>
      <form method="post" action="/servlet/SubmitForm?plugin=com.selnenia.om.ns.ui.webplugins.RAIDConfigSubmitWebPlugin">
        <input type="submit" value="Apply"/>
      </form>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
