<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body>
      <h1>Delete DHCP Scope</h1>
      <table border="1">
        <tr><th>Name</th><th>Start IP</th><th>End IP</th><th></th></tr>
        <xsl:for-each select="//Scope">
          <tr><td><xsl:value-of select="Name"/></td><td><xsl:value-of select="StartIP"/></td><td><xsl:value-of select="EndIP"/></td>
            <td><form method="post" action="/servlet/SubmitForm?plugin=com.selnenia.ks.webplugins.DHCPScopeWebPlugin">
              <input type="hidden" name="operation" value="Delete"/><input type="hidden" name="name" value="{Name}"/>
              <input type="hidden" name="type" value="{Type}"/><input type="submit" value="Delete"/></form></td></tr>
        </xsl:for-each>
      </table>
      <p><a href="/servlet/DataArea?plugin=com.selnenia.ks.webplugins.DHCPScopeListWebPlugin">Cancel</a></p>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
