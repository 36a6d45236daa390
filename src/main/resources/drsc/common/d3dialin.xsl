<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="d3common.xsl"/>
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><head><title>Dial-in Users</title></head><body>
      <h1>Dial-in Users</h1>
      <xsl:call-template name="status"/>
      <p>Dial-in enabled: <xsl:value-of select="//DialUpNetworkingObj/DialInEnable"/>, authentication: <xsl:value-of select="//DialUpNetworkingObj/DialUpDialInAuthType"/></p>
      <table border="1">
        <tr><th>User</th><th>Callback type</th><th>Callback number</th><th></th></tr>
        <xsl:for-each select="//DialInUsersObj">
          <tr>
            <td><a href="{$plugin}DRSCGetDialInUserEntry&amp;oid={@oid}"><xsl:value-of select="DialinUsrPppUserName"/></a></td>
            <td><xsl:value-of select="DialinUsrCallbackType"/></td>
            <td><xsl:value-of select="DialinUsrCallbackNumber"/></td>
            <td><form method="post" action="{$submit}SetDialInUserEntry"><input type="hidden" name="ModeUpdDialInUsr" value="ModeRemove"/><input type="hidden" name="oid" value="{@oid}"/><input type="submit" value="Remove"/></form></td>
          </tr>
        </xsl:for-each>
      </table>
      <p><a href="{$plugin}DRSCGetDialInUserEntry">Add a dial-in user</a></p>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
